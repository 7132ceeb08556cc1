/*
 * Optional title and URL for sharing, both defaulting to null.
 */
package com.brivotor.core.domain.model

data class ShareModel(
    val title: String? = null,
    val url: String? = null
)
