/*
 * Turns one album media item into a card. Null fields become empty strings or zero, the card title
 * and page location fall back to defaults, and a key string is built from the item's fields.
 * AlbumMediaCard is drawn inside WidgetContent only when the item has an image, a title or a
 * description. The constructor values are passed on to the card unchanged.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.request.BaseViewModel
import app.menu.GlobalsViewModel
import app.ui.skeleton.WidgetContent
import com.brivotor.core.domain.model.AlbumMedia
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DetailAlbumMediasModel
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.defaultPageLocation
import com.brivotor.core.util.defaultTitle

class AlbumMediaContent(
    private val albumMedia: AlbumMedia,
    private val position: Int,
    private val key: BaseViewModel<*>?,
    private val config: Config,
    private val model: DetailAlbumMediasModel,
    private val seed: Long,
    private val flags: Int,
    private val id: String,
    private val stats: Stats?,
    private val count: Int,
    private val pageState: PagerState
) {
    @Composable
    operator fun invoke() {
        val globalsViewModel: GlobalsViewModel = hiltViewModel()
        val image = albumMedia.image ?: ""
        val title = albumMedia.title ?: ""
        val description = albumMedia.description ?: ""
        val albumTitle = albumMedia.albumTitle ?: ""
        val sortOrder = albumMedia.sortOrder ?: 0
        // This local id shadows the constructor's id: the item's own id goes into stableKey, while
        // the card receives the constructor id through this@AlbumMediaContent.
        val id = albumMedia.id
        val pageLocation = albumMedia.page_location ?: ""
        // The parts are joined with no separator, and a null key prints as "null": position 3,
        // sortOrder 0, id "a", key null and an empty page location give "30anull".
        val stableKey = "$position$sortOrder$id${this.key}$pageLocation"

        // An empty title falls back to the album title, then to defaultTitle, e.g. title "" and
        // albumTitle "Trip" give "Trip".
        val cardTitleValue = when {
            title.isNotEmpty() -> title
            albumTitle.isNotEmpty() -> albumTitle
            else -> defaultTitle
        }

        val cardCommentValue = albumMedia.page_location
        // A null or empty page_location shows defaultPageLocation, but stableKey above still uses
        // "" in that case.
        val validCommentValue = if (cardCommentValue.isNullOrEmpty()) defaultPageLocation else cardCommentValue

        // An album title alone is not enough; with no image, title or description nothing is
        // drawn.
        if (image.isNotEmpty() || title.isNotEmpty() || description.isNotEmpty()) {
            WidgetContent(config) {
                AlbumMediaCard(
                    globalsViewModel = globalsViewModel,
                    albumMedia = albumMedia,
                    image = image,
                    config = config,
                    title = title,
                    description = description,
                    position = position,
                    model = model,
                    cardTitle = cardTitleValue,
                    pageLocation = validCommentValue,
                    seed = seed,
                    flags = flags,
                    id = this@AlbumMediaContent.id,
                    stableKey = stableKey,
                    stats = stats,
                    count = count,
                    pageState = pageState,
                    key = key
                )
            }
        }
    }
}
