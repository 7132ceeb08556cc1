/*
 * Renders a podcast-style news cell. The click data is built from this cell's title and external
 * value plus lists drawn from every item in allData.news, and is handed to renderClickableCell
 * together with the layout. The layout is a row holding the podcast icon and the footer, followed
 * by a divider.
 */
package app.ui.cell

import app.di.DrawableResources
import app.player.PodcastPlayerItem
import app.ui.skeleton.ThemedSurface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import theme.iconSecondary

@Composable
fun renderNewsCell(data: CellData, allData: Data) {
    val config = data.config
    val title = data.cardData.title ?: ""
    val externalUrl = data.cardData.external
    // Has one entry per news item, with a null external becoming "", so its indexes match the play
    // list built below; both are null when allData.news is null.
    val mediaPodcastTypeCategoryList = allData.news?.map { it.external ?: "" }
    // Each news item becomes a player entry, with missing fields set to empty strings.
    val websiteTitle = allData.news?.map { it ->
        PodcastPlayerItem(
            title = it.title ?: "",
            catName = it.department ?: "",
            image = it.image ?: "",
            url = it.url ?: "",
        )
    }

    renderClickableCell(
        data, ClickItemData(
            title = title,
            external = externalUrl,
            externalList = mediaPodcastTypeCategoryList,
            playList = websiteTitle?.toMutableList(),
        )
    ) { cellData ->
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                renderImage(
                    config = cellData.config,
                    svg = DrawableResources.svg_podcast_icon,
                )
                // The footer's start gap is dropped when the image already has right padding, so
                // the two gaps don't add up; otherwise it is 4% of the width.
                val paddingDp = if (config.image.padding.right > 0) 0.dp else UiHelper.percentWidthToDp(4f)

                ThemedSurface(
                    modifier = Modifier
                        .padding(start = paddingDp, end = UiHelper.percentWidthToDp(4f)),
                    content = { CellFooter(cellData = cellData) }
                )
            }
            // The divider is inset on both sides by the image's left padding and is half a percent
            // of the width tall.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = UiHelper.quarterUnitsToDp(cellData.config.image.padding.left))
                    .height(UiHelper.percentWidthToDp(0.5f)),
                color = iconSecondary
            )
        }
    }
}

/** The cell's icon from a drawable, in the image's padding, a fifth of the width wide. */
@Composable
fun renderImage(config: Config, svg: Int) {
    Image(
        painterResource(svg),
        null,
        Modifier
            .padding(
                start = UiHelper.quarterUnitsToDp(config.image.padding.left),
                top = UiHelper.quarterUnitsToDp(config.image.padding.top),
                end = UiHelper.quarterUnitsToDp(config.image.padding.right),
                bottom = UiHelper.quarterUnitsToDp(config.image.padding.bottom)
            )
            .size(UiHelper.percentWidthToDp(20f))
    )
}
