package com.brivotor.core.domain.model

/** A web page shown inside a list, with its size. */
data class WebViewData(
    val width: Int = -1,
    val height: Int = -1,
    val title: String? = null,
    val external: String? = null,
)
