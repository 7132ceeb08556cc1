/*
 * Keeps the selected tab index in state remembered against the menu list, so a new menu list
 * resets the index to that list's current entry. A click on a title only sets the index; the next
 * composition then picks the page at that index from menuItems. The page's cards are drawn one
 * CellContent2 each in a plain Column, not in a lazy list.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.card.drawWidgetHeader
import app.ui.theme.AppFonts
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Menu
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.scaledFontSize

/**
 * A widget with a row of menu titles over one page. The page of the n-th menu entry is the n-th
 * entry of [menuItems]; the entry marked current opens first, else the first one. The menu row
 * takes its style from [menuData]'s config when it has one, else from [config].
 */
@Composable
fun GenericMenuContent(
    menu: List<Menu>,
    config: Config,
    padding: Config.Padding,
    hasTitle: Boolean,
    menuItems: List<Data>,
    spacer: Int,
    menuData: Data?
) {
    // indexOfFirst gives -1 when no entry is current, and coerceAtLeast turns that into 0.
    var selected by remember(menu) { mutableIntStateOf(menu.indexOfFirst { it.isCurrent }.coerceAtLeast(0)) }
    val menuConfig = menuData?.config ?: config

    // Only top and bottom padding go on the column. Left and right padding go on the title row
    // only, so the page's cells get none.
    Column(
        modifier = Modifier
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
            .fillMaxWidth()
            .padding(top = UiHelper.intPxToDp(padding.top), bottom = UiHelper.intPxToDp(padding.bottom))
    ) {
        // The header and the gap under it appear only when hasTitle is set.
        if (hasTitle) {
            drawWidgetHeader(config)
            Spacer(Modifier.height(UiHelper.intPxToDp(spacer)))
        }
        // The row scrolls sideways when the titles are wider than the screen, and the gap between
        // titles is menuConfig's cell spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = UiHelper.intPxToDp(padding.left), end = UiHelper.intPxToDp(padding.right)),
            horizontalArrangement = Arrangement.spacedBy(UiHelper.quarterUnitsToDp(menuConfig.cell.spacer))
        ) {
            menu.forEachIndexed { index, entry ->
                val title = menuConfig.title
                // The selected title uses the normal colour pair and the others use the deselect
                // pair.
                Text(
                    text = entry.title,
                    color = if (index == selected) getThemeColor(title.fontColorDark, title.fontColorLight)
                    else getThemeColor(title.fontColorDarkDeselect, title.fontColorLightDeselect),
                    fontSize = UiHelper.toSp(scaledFontSize(title.fontSize)),
                    fontFamily = AppFonts.fontFamily(title.fontType),
                    maxLines = 1,
                    modifier = Modifier.clickable { selected = index }
                )
            }
        }
        // When there are more titles than pages, choosing a title past the pages' end draws the
        // row with no page below it.
        val page = menuItems.getOrNull(selected) ?: return@Column
        // A page without its own config falls back to the widget config.
        val pageConfig = page.config ?: config
        val cards = page.cardData ?: return@Column
        // Null externals become "" so that entry i matches card i.
        val externals = cards.map { it.external ?: "" }
        Spacer(Modifier.height(UiHelper.quarterUnitsToDp(pageConfig.cell.spacer)))
        // Each card gets its index and the whole list of externals.
        cards.forEachIndexed { index, card ->
            CellContent2()(CellData(pageConfig, index, externals, card))
        }
    }
}
