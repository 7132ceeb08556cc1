package app.webbrowser

import android.webkit.WebView
import app.menu.GlobalsViewModel
import kotlin.jvm.internal.Ref

/**
 * The web page's back and forward for the top bar. Given a top bar item's type, navigateBack and
 * navigateForward load the previous or next entry of the page's history, which the
 * HistoryWebViewClient keeps in the same holders, and answer true. Any other item, a step past
 * either end of the history, or a page not yet created answers false, so the top bar handles the
 * click itself.
 */
fun navBarActions(
    viewModel: GlobalsViewModel,
    pageIndex: Ref.IntRef,
    webViewRef: Ref.ObjectRef<WebView>,
    historyRef: Ref.ObjectRef<MutableList<String>>,
): (String) -> Boolean = { type ->
    val step = when (type) {
        "navigateBack" -> if (viewModel.uiState.isBackActive.value) -1 else 0
        "navigateForward" -> if (viewModel.uiState.isForwardActive.value) 1 else 0
        else -> 0
    }
    val webView: WebView? = webViewRef.element
    val target = pageIndex.element + step
    if (step != 0 && webView != null && target in historyRef.element.indices) {
        // loadUrl asks the client nothing, so the history stays as it is and only the index moves;
        // onPageStarted then lights the arrows for the new place.
        pageIndex.element = target
        webView.loadUrl(historyRef.element[target])
        true
    } else {
        false
    }
}
