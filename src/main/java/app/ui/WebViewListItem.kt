package app.ui

/**
 * Model class for WebView list items
 */
data class WebViewListItem<A, B : Any, C : Any, D, E>(
    val key: String?,
    val webView: B, val height: C, val page: Int, val screenId: String?
)
