/*
 * Draws the framed, tappable container that news cells and other cell composables put their
 * content into. The background colors are chosen first: for the broadcastWithReminder template, a
 * live card swaps to the deselect pair. Only after that is the theme-based pick made. The same
 * config feeds the Surface's corners, elevation, bottom padding and border, and the click handler
 * receives the config, the data and the shared globals view model.
 */
package app.ui.cell

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.getThemeColor as getResourceColor
import com.brivotor.core.util.parseColor as hexToColor
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.quarterUnitsToDp as scaledDpOf
import com.brivotor.core.util.widthFractionToDp as widthByRatio

import app.menu.GlobalsViewModel

import app.ui.CellClickAction

import app.ui.modifier.noRippleClickable

/**
 * Wraps cell content in a Surface whose width, colors, corners, shadow and border come from
 * data.config.cell. Clicking runs CellClickAction: its analytics event, then clickItem, or a click
 * item built from the card when clickItem is null.
 */
@Composable
fun renderClickableCell(
    data: CellData,
    clickItem: ClickItemData? = null,
    content: @Composable (data: CellData) -> Unit
) {
    // Fetched on each composition and captured by the click lambda, so CellClickAction gets the
    // globals view model when the cell is tapped.
    val globalsViewModel = hiltViewModel<GlobalsViewModel>()

    val config = data.config
    // These are declared var because the live-broadcast branch below may replace both before
    // getResourceColor picks one.
    var bgColorDark = config.cell.bgColorDark
    var bgColorLight = config.cell.bgColorLight

    // Durum çerçeve rengini belirle
    val imageBorderColor = if (config.cell.borderIsActive)
        // The border color is parsed only when the border is active. Otherwise it is transparent
        // and the stroke width falls back to systemSize, so no border shows.
        hexToColor(config.cell.borderColor)
    else Color.Transparent

    // This is an exact string match. Other templates keep the normal colors even when the card is
    // live.
    if (config.widget.template == "broadcastWithReminder") {
        // Only an explicit true counts as live; a null isLive keeps the normal colors.
        if (data.cardData.isLive == true) {
            bgColorDark = config.cell.bgColorDarkDeselect
            bgColorLight = config.cell.bgColorLightDeselect
        }
    }

    // Gölgelik
    val shadowRate = config.cell.shadowRate

    // This value is used as the shadow elevation, and the same value times 1.5 becomes the bottom
    // padding. For example, a 4.dp shadow gives 6.dp of space below the Surface.
    val shadowSize = scaledDpOf(shadowRate)
    // Zero border width, used when config.cell.borderIsActive is false.
    val systemSize = 0.dp

    val radiusRate = config.cell.radius

    // Chooses between the dark and light values after any live-broadcast swap.
    val bgColor = getResourceColor(bgColorDark, bgColorLight)
    // Any template whose name starts with "headline" gets square corners; all others use the
    // scaled radius.
    Surface(
        modifier = Modifier
            .width(widthByRatio(config.cell.ratio))
            .padding(
                bottom = scaledDpOf(shadowRate) * 1.5f
            )
            .noRippleClickable { CellClickAction(config, data, globalsViewModel, clickItem, 1).invoke() },
        shape = RoundedCornerShape(
            if (config.widget.template.startsWith("headline"))
                0.dp
            else scaledDpOf(radiusRate)
        ),
        color = bgColor,
        shadowElevation = shadowSize,
        border = BorderStroke(
            if (config.cell.borderIsActive)
                scaledDp(0.25f)
            else systemSize,
            imageBorderColor
        ),
        content = {
            content(data)
        }
    )
}
