package app.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * Model class for WebView list items
 */
data class WebViewListItem(
    val key: String?,
    val webView: WebView, val height: MutableState<Int>, val page: Int, val screenId: String?
)
