/*
 * Pairs an optional title with an optional url; both default to null.
 */
package com.brivotor.core.domain.model

data class DetailTitleModel(
    val title: String? = null,
    val url: String? = null
)
