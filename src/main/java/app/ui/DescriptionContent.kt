/*
 * Renders a detail's description only when its text is non-null and non-empty. In that case it
 * reads the display flags, builds a compact token and a label colour, and hands them to
 * DescriptionContentComposable inside a ThemedContainer styled by config.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.ConfigBox as ThemedContainer
import app.request.BaseViewModel as ContentState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DetailDescriptionModel
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.UiHelper

/**
 * Description cell renderer; draws nothing when the description is empty.
 */
@Composable
fun DescriptionContent(
    detailDescription: DetailDescriptionModel,
    pageIndex: Int,
    detailIndex: Int,
    contentState: ContentState<*>?,
    config: Config,
    language: Int,
    fontKey: String,
    cellsListState: PagerState
) {
    val showDescription = !detailDescription.description.isNullOrEmpty()

    if (showDescription) {
        // Missing flags count as false, so a null showWebView or richTextActive is handled the
        // same as an explicit false.
        val showWebView = detailDescription.showWebView ?: false
        val richTextActive = detailDescription.richTextActive ?: false
        val description = detailDescription.description
        val truncated = UiHelper.run { detailDescription.description.truncateText() }
        // The token joins the page and detail indices, the state and the truncated text. For
        // example, page 1, detail 3 and a null contentState give "1 3 null" followed by the
        // truncated text.
        val compactToken = "$pageIndex $detailIndex $contentState$truncated"
        // The dark font colour is passed first and the light one second.
        val labelColor = getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
        ThemedContainer(config) {
            DescriptionContentComposable(
                showWebView = showWebView,
                description = description,
                labelColor = labelColor,
                language = language,
                fontKey = fontKey,
                compactToken = compactToken,
                richTextActive = richTextActive,
                pageIndex = pageIndex,
                cellsListState = cellsListState,
                contentState = contentState
            )
        }
    }
}
