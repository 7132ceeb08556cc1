/*
 * Composable body for one news description entry: when descriptionList.news is present it resolves
 * a LikeViewModel from the owner returned by e6.a_2.a, reads the news fields with empty-string and
 * false defaults, and wraps a NewsDescriptionBody in WidgetFrame. Nothing is shown when news is
 * null or when both description and image are empty. The body receives the full description, while
 * the truncated copy only feeds the item key.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.request.BaseViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DescriptionList
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import viewmodel.LikeViewModel
import widget.WidgetFrame

class NewsDescriptionContent(
    val descriptionList: DescriptionList,
    val position: Int,
    val rowIndex: Int,
    val lazyItems: BaseViewModel<Any>,
    val config: Config,
    val itemId: Long,
    val count: Int,
    val category: String,
    val stats: Stats,
    val limit: Int,
    val styleSet: PagerState,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        val composer = `$composer`
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            descriptionList.news?.let { news ->
                composer.startReplaceableGroup(1890788296)
                // A null owner aborts composition with IllegalStateException through error, so a
                // non-null owner is a precondition of this body.
                val owner = e6.a_2.a(composer)
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = w5.a_2.a(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that offer default creation extras pass them on; any other owner gets
                // CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val resolved = e6.b_2.b(LikeViewModel::class.java, owner, null, scope, extras, composer)
                composer.endReplaceableGroup()
                // Both groups opened for the lookup close here, inner one first, before any
                // content is emitted.
                composer.endReplaceableGroup()
                val likeViewModel = resolved as LikeViewModel
                val text = news.description.orEmpty()
                val imgUrl = news.image.orEmpty()
                val itemTitle = news.subText.orEmpty()
                val cleanText = UiHelper.run { text.truncateText() }
                val itemVideoUrl = news.page_location.orEmpty()
                // Identifies this item by its position, row, list and content
                val itemKey = "$position $rowIndex $lazyItems$cleanText$itemVideoUrl"
                // Null flags count as false, so only an explicit true enables the web view, rich
                // text or timeline modes.
                val showWebView = news.showWebView == true
                val richTextActive = news.richTextActive == true
                val subTextConfig = config.subText
                val isTimeLine = news.isTimeLine == true
                val isTimeLineImage = news.isTimeLineImage == true
                val dateStr = news.dateStr.orEmpty()
                val timeStr = news.timeStr.orEmpty()
                val title = news.title.orEmpty()
                composer.startReplaceGroup(600779603)
                // An entry with only an image, or only text, is still shown.
                if (text.isNotEmpty() || imgUrl.isNotEmpty()) {
                    WidgetFrame(
                        config,
                        s1.e_2.b(
                            873680479,
                            NewsDescriptionBody(
                                likeViewModel, isTimeLine, dateStr, timeStr, title, config, imgUrl, news, text,
                                isTimeLineImage, descriptionList, subTextConfig, itemTitle, showWebView, itemId,
                                count, category, itemKey, richTextActive, stats, limit, styleSet, lazyItems
                            ),
                            composer
                        ),
                        composer,
                        48
                    )
                }
                composer.endReplaceGroup()
            }
        }
    }
}
