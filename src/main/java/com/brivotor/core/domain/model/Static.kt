package com.brivotor.core.domain.model

/** A static text block, such as the privacy text. */
data class Static(
    val title: String? = null,
    val description: String? = null,
    val showWebView: Boolean = false,
)
