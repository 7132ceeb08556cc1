package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.request.BaseViewModel
import app.ui.skeleton.HtmlTextViewFactory

/**
 * The detail page's body: its html in a text view with tappable links, in the description's colour,
 * size offset and font.
 */
@Composable
fun DescriptionContentComposable(
    showWebView: Boolean,
    description: String?,
    labelColor: Color,
    language: Int,
    fontKey: String,
    compactToken: String,
    richTextActive: Boolean,
    pageIndex: Int,
    cellsListState: PagerState,
    contentState: BaseViewModel<*>?
) {
    if (description.isNullOrEmpty()) return
    // The same view is kept until the text or its style changes; then a new view is made.
    val factory = remember(labelColor, language, fontKey, description) {
        HtmlTextViewFactory(labelColor, fontKey, description, language)
    }
    key(factory) {
        AndroidView(factory = factory, modifier = Modifier.fillMaxWidth())
    }
}
