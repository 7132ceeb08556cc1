/*
 * Image sources with a dark variant; external defaults to empty rather than null.
 */
package com.brivotor.core.domain.model

data class SingleImage(
    val src: String? = null,
    val srcDark: String? = null,
    val external: String? = "",
)
