package com.brivotor.core.domain.model

/**
 * A web page shown inside a list, with its size: url is the page loaded, external the scheme put
 * before the links tapped on it.
 */
data class WebViewData(
    val width: Int = -1,
    val height: Int = -1,
    val external: String? = null,
    val url: String? = null,
)
