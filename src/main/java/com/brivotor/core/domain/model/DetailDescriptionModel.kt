package com.brivotor.core.domain.model

/** The body of a detail page, as rich text or in a web view. */
data class DetailDescriptionModel(
    val description: String? = null,
    val richTextActive: Boolean? = null,
    val showWebView: Boolean? = null,
)
