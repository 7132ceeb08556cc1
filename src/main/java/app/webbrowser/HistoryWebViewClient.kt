/*
 * Keeps a hand-made list of visited URLs, and an index into it, in step with a WebView's
 * navigation so that back and forward state can be worked out. shouldOverrideUrlLoading records
 * each requested URL and moves the index to the last entry. onPageStarted then publishes the two
 * flags to the view model. The list and the index are Ref holders shared with whoever created the
 * client, so they see the same values.
 */
package app.webbrowser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivotor.core.util.PlaybackUiState
import app.menu.GlobalsViewModel
import kotlin.jvm.internal.Ref
import app.ui.skeleton.LogEntry

class HistoryWebViewClient(
    private val viewModel: GlobalsViewModel,
    private val pageIndex: Ref.IntRef,
    private val historyRef: Ref.ObjectRef<MutableList<String>>,
) : WebViewClient() {
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        // isBackActive is true when an entry exists before pageIndex, and isForwardActive when one
        // exists after it.
        viewModel.uiState.isBackActive.value = (pageIndex.element > 0)
        viewModel.uiState.isForwardActive.value =
            (pageIndex.element < historyRef.element.size - 1)
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // The log entry is added before the null check, so a null request logs the text "null".
        PlaybackUiState.tracks.add(LogEntry("${request?.url}", "${request?.url}"))
        // Returning false lets the WebView load the URL itself; the client only records it.
        val uri = request?.url ?: return false
        // A new navigation after going back drops the forward entries.
        if (viewModel.uiState.isForwardActive.value) {
            historyRef.element =
                historyRef.element
                    .take(pageIndex.element + 1)
                    .toMutableList()
        }
        if (request.isRedirect) {
            // A redirect replaces the current entry instead of adding one: history [a, b] at index
            // 1 redirecting to c gives [a, c].
            historyRef.element[pageIndex.element] = uri.toString()
        } else {
            historyRef.element.add(uri.toString())
        }
        // For example, [a, b, c] at index 0 with forward active, then opening d: take(1) gives
        // [a], add gives [a, d], index 1.
        pageIndex.element = historyRef.element.lastIndex
        return false
    }
}
