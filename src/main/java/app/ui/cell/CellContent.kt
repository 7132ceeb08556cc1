@file:JvmName("CellContent")

package app.ui.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import app.di.DrawableResources
import app.ui.modifier.noRippleClickable
import app.ui.theme.fontFamilyOf
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.quarterUnitsToDp
import com.brivotor.core.util.scaledDp

// The parts a news cell is built from. Each part reads its own section of the cell config and
// draws nothing while that section is inactive or the card has no text for it.

/**
 * One line or block of config-styled text: the font size is in quarter units of the screen width
 * plus the user's font size setting, and the colour is the theme's pick of the dark/light pair.
 */
@Composable
private fun ConfigText(
    text: String,
    style: Config.TextProps,
    modifier: Modifier = Modifier,
    color: Color = getThemeColor(style.fontColorDark, style.fontColorLight),
    maxLines: Int = if (style.isDynamicLines) Int.MAX_VALUE else style.maxLines
) {
    val fontSize = dpToSp(quarterUnitsToDp(style.fontSize + getFontScaleOffset()))
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamilyOf(style.fontType),
        lineHeight = fontSize * 1.25,
        textAlign = with(UiHelper) { style.align.toTextAlignment() },
        maxLines = maxLines.coerceAtLeast(1),
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The card title. With checkShowTitle the card's own showTitle decides, and a missing value counts
 * as shown.
 */
@Composable
fun renderTitle(data: CellData, modifier: Modifier = Modifier) {
    val config = data.config
    val title = data.cardData.title
    if (!config.title.isActive || title.isNullOrEmpty()) return
    if (config.title.checkShowTitle && data.cardData.showTitle == false) return
    ConfigText(title, config.title, modifier.padding(config.title.padding.toPaddingValues()))
}

/**
 * The card date. In the horizontal badge form it is one line, and a card that is not live uses
 * the deselect colours.
 */
@Composable
fun renderDate(data: CellData, isHorizontal: Boolean = false, isLive: Boolean = false) {
    val date = data.config.date
    val text = data.cardData.createdDateStr ?: data.cardData.dateTime
    if (!date.isActive || text.isNullOrEmpty()) return
    val color = if (isHorizontal && !isLive) {
        getThemeColor(date.fontColorDarkDeselect, date.fontColorLightDeselect)
    } else {
        getThemeColor(date.fontColorDark, date.fontColorLight)
    }
    ConfigText(
        text,
        date,
        Modifier.padding(date.padding.toPaddingValues()),
        color = color,
        maxLines = if (isHorizontal) 1 else date.maxLines
    )
}

/** The category chip: the card's department on the category background. */
@Composable
fun renderCategory(data: CellData, modifier: Modifier? = null) {
    val category = data.config.category
    val text = data.cardData.department
    if (!category.isActive || text.isNullOrEmpty()) return
    Box(
        modifier = (modifier ?: Modifier)
            .clip(RoundedCornerShape(scaledDp(0.5f)))
            .background(getThemeColor(category.bgColorDark, category.bgColorLight))
            .padding(category.padding.toPaddingValues())
    ) {
        ConfigText(text, category)
    }
}

/** The card description. */
@Composable
fun renderDescription(data: CellData) {
    val description = data.config.description
    val text = data.cardData.description
    if (!description.isActive || text.isNullOrEmpty()) return
    ConfigText(text, description, Modifier.padding(description.padding.toPaddingValues()))
}

/** The card spot (its summary line). */
@Composable
fun renderSpot(data: CellData) {
    val spot = data.config.spot
    val text = data.cardData.spot
    if (!spot.isActive || text.isNullOrEmpty()) return
    ConfigText(text, spot)
}

/** The cell's texts under its date row: the title, then the spot. */
@Composable
fun renderContent(data: CellData) {
    renderTitle(data)
    renderSpot(data)
}

/** The separator line under a cell; its size is in quarter units, full width when unset. */
@Composable
fun renderSeparator(config: Config, modifier: Modifier = Modifier) {
    val separator = config.seperator
    if (!separator.isActive) return
    var lineModifier = modifier.height(quarterUnitsToDp(separator.height ?: 1))
    lineModifier = separator.width?.let { lineModifier.size(quarterUnitsToDp(it), quarterUnitsToDp(separator.height ?: 1)) } ?: lineModifier.fillMaxWidth()
    Box(modifier = lineModifier.background(getThemeColor(separator.bgColorDark, separator.bgColorLight)))
}

/**
 * The widget's "more" link. A tap opens the widget's more external under the given title; nothing
 * is drawn when the config has no more text.
 */
@Composable
fun renderWidgetMore(config: Config, title: String, id: String? = null) {
    val more = config.widgetMore
    if (more.text.isEmpty()) return
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(quarterUnitsToDp(more.radius)))
            .background(getThemeColor(more.bgColorDark, more.bgColorLight))
            .noRippleClickable { handleClickItem(ClickItemData(title, more.external)) }
    ) {
        ConfigText(more.text, more)
    }
}

/** The play icon over the cell image, when the cell config turns it on. */
@Composable
fun BoxScope.renderIcon(data: CellData) {
    val icon = data.config.icon
    if (!icon.isActive) return
    Image(
        painter = painterResource(DrawableResources.play),
        contentDescription = icon.type,
        modifier = Modifier
            .align(with(UiHelper) { icon.position.toAlignment() })
            .size(quarterUnitsToDp(icon.size))
    )
}

/** The card models carry no video duration, so no duration label is drawn over the image. */
@Composable
fun renderVideoDuration(data: CellData) {
}

/** The decoded size of the cell image over the image, once it has loaded (a debug setting). */
@Composable
fun renderImageSize(image: Config.Image, width: Dp, height: Dp, imageSize: MutableState<IntSize?>) {
    val size = imageSize.value ?: return
    Text(
        text = "${size.width}x${size.height} (${image.size}, ${width.value.toInt()}x${height.value.toInt()}dp)",
        modifier = Modifier.background(Color.Black.copy(alpha = 0.5f)),
        color = Color.White,
        fontSize = 9.sp
    )
}

/**
 * Opens the cell's item: its title and external, with the widget's external list when the widget
 * opens a slider.
 */
fun handleCellClick(data: CellData) {
    val widget = data.config.widget
    handleClickItem(
        ClickItemData(
            title = data.cardData.title ?: "",
            external = data.cardData.external,
            externalList = if (widget.isOpenSlider) data.externalList else null,
            isActiveTiak = widget.isActiveTiak,
            isVideoPlaylist = widget.isPlaylist
        )
    )
}
