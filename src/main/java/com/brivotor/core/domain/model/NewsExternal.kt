/*
 * Mutable holder of a nullable status flag, default false, and an external string.
 */
package com.brivotor.core.domain.model

data class NewsExternal(
    var status: Boolean? = false,
    var external: String? = ""
)
