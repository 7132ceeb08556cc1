/*
 * Draws one album media as a column over the app background, then draws its ad banner outside that
 * column. Each part shows only when its input is there: the image for a non-empty image URL, the
 * title and the description when non-empty, and the gap unless position is the album's last index.
 * The description goes to DescriptionContentComposable with a colour built from seed.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.menu.GlobalsViewModel
import app.request.BaseViewModel
import app.ui.skeleton.CellImage
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import com.brivotor.core.domain.model.AlbumMedia
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DetailAlbumMediasModel
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.calculateCellWidth
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.scaledFontSize
import ui.ads.AdUnitBanner

/**
 * One media of an album detail: its image at the media's own aspect (with the "sortOrder/count"
 * badge when the config shows image indexes), its title, its description in the colour [seed]
 * (ARGB), size [flags] and font [id], a gap below every media but the last, then the media's ad.
 */
@Composable
fun AlbumMediaCard(
    globalsViewModel: GlobalsViewModel,
    albumMedia: AlbumMedia,
    image: String,
    config: Config,
    title: String,
    description: String,
    position: Int,
    model: DetailAlbumMediasModel,
    cardTitle: String,
    pageLocation: String,
    seed: Long,
    flags: Int,
    id: String,
    stableKey: String,
    stats: Stats?,
    count: Int,
    pageState: PagerState,
    key: BaseViewModel<*>?
) {
    Column(Modifier.fillMaxWidth().background(globalsViewModel.colors.background)) {
        if (image.isNotEmpty()) {
            // A media without dimensions is drawn at 1:2.
            val imageHeight = calculateCellWidth(config, albumMedia.width ?: 1, albumMedia.height ?: 2).dp
            // The image padding wraps both the image and the badge, so the badge sits at the
            // bottom-right of the padded image.
            Box(Modifier.fillMaxWidth().applyPadding(config.image.padding)) {
                // The image and its placeholder get the same computed height, so the space taken
                // is the same before and after loading.
                CellImage(
                    imageUrl = image,
                    modifier = Modifier.fillMaxWidth().height(imageHeight),
                    placeholderModifier = Modifier.fillMaxWidth().height(imageHeight)
                )
                // The badge needs the config flag and at least one of the two numbers.
                if (config.image.showImageIndex && (albumMedia.sortOrder != null || albumMedia.albumMediaCount != null)) {
                    // Missing numbers are dropped: sortOrder 3 with count 12 gives "3/12", and
                    // sortOrder 3 alone gives "3".
                    val badge = listOfNotNull(albumMedia.sortOrder, albumMedia.albumMediaCount).joinToString("/")
                    // The badge uses the title's font size. It is inset from the corner and padded
                    // sideways by the same percentWidthToDp(2.0f) amount.
                    Text(
                        text = badge,
                        color = LocalThemeColors.current.badgeText,
                        fontSize = UiHelper.toSp(scaledFontSize(config.title.fontSize)),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(UiHelper.percentWidthToDp(2.0f))
                            .background(LocalThemeColors.current.badgeBackground)
                            .padding(horizontal = UiHelper.percentWidthToDp(2.0f))
                    )
                }
            }
        }
        if (title.isNotEmpty()) {
            Text(
                text = title,
                color = getThemeColor(config.title.fontColorDark, config.title.fontColorLight),
                fontSize = UiHelper.toSp(scaledFontSize(config.title.fontSize)),
                fontFamily = AppFonts.fontFamily(config.title.fontType),
                modifier = Modifier.fillMaxWidth().applyPadding(config.title.padding)
            )
        }
        if (description.isNotEmpty()) {
            Box(Modifier.fillMaxWidth().applyPadding(config.description.padding)) {
                // Only true counts for showWebView and richTextActive, so null means false.
                // seed.toInt() keeps the low 32 bits as ARGB; for example 0xFF000000 as a Long
                // gives opaque black.
                DescriptionContentComposable(
                    albumMedia.showWebView == true, description, Color(seed.toInt()), flags, id, stableKey,
                    albumMedia.richTextActive == true, count, pageState, key
                )
            }
        }
        // No gap after the last media.
        if (position != (model.albumMedias?.size ?: 0) - 1) {
            // When albumMedias is null the last index counts as -1, so every media gets this gap.
            // In an album of 5 medias, only position 4 skips it.
            Spacer(Modifier.height(UiHelper.quarterUnitsToDp(config.cell.spacer)))
        }
    }
    // The ad is drawn after the column, so it is outside the column's background.
    val adUnit = albumMedia.adUnit
    // The ad unit's config is replaced on every composition with a new widget config of type
    // "ads".
    if (adUnit != null) {
        // The ad takes the image padding.
        adUnit.config = Config(widget = Config.Widget(padding = config.image.padding, type = "ads"))
        // The banner gets its own remembered list state, and the pager, count and view model are
        // passed through.
        AdUnitBanner(adUnit, pageState, true, count, 0, rememberLazyListState(), key)
    }
}
