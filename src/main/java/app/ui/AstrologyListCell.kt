/*
 * Draws a horizontal row of astrology items, one column per entry in data.astrology, each with a
 * small circular icon and a name below it. Selection is shared with the caller through
 * selectedIndex and isSelected: an item is highlighted only when its index equals selectedIndex
 * and isSelected is true. Tapping the circle runs an AstrologyItemClick built from the item, its
 * index, the three text states and the two selection states. The dark and light fills are picked
 * separately and handed together to themedBackground.
 */
package app.ui

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.AstrologySearchLambda as AstrologyItemClick
import app.ui.colors.ThemeColors
import app.ui.modifier.noRippleClickable
import app.ui.skeleton.CellImage
import app.ui.common.resolveColor

/**
 * All state arrives as caller-held MutableState objects, so other composables reading the same
 * objects see the same values.
 */
class AstrologyListCell(
    private val config: Config,
    private val data: Data,
    private val selectedIndex: MutableIntState,
    private val isSelected: MutableState<Boolean>,
    private val firstText: MutableState<String>,
    private val secondText: MutableState<String>,
    private val thirdText: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The clip applies to the whole row, so only its outer corners are rounded with
        // config.cell.radius.
        Row(modifier = Modifier.clip(RoundedCornerShape(UiHelper.toDp(config.cell.radius)))) {
            // When data.astrology is null, nothing is drawn inside the row.
            data.astrology?.forEachIndexed { index, astrologyItem ->
                val selected = selectedIndex.intValue == index && isSelected.value
                // The selected colors come from ThemeColors as hex strings, the same form as the
                // config colors they replace.
                val fillColor = if (!selected) config.cell.bgColorDark else UiHelper.run { ThemeColors.SelectedBgDark.hexStringFromColor() }
                // This is the same test as selected, so the dark and light fills always switch to
                // their selected colors together.
                val selectedLight = selectedIndex.intValue == index && isSelected.value
                val lightFill = if (!selectedLight) config.cell.bgColorLight else UiHelper.run { ThemeColors.SelectedBgLight.hexStringFromColor() }

                Column(
                    modifier = UiHelper.themedBackground(Modifier.fillMaxWidth(), fillColor, lightFill)
                        .padding(UiHelper.toDp(config.cell.spacer)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Keyed on the item and its index, so the click object is rebuilt only when
                    // either of them changes.
                    val onClick = remember(astrologyItem, index) {
                        AstrologyItemClick(astrologyItem, index, firstText, isSelected, secondText, thirdText, selectedIndex)
                    }

                    // Only this circle takes clicks, not the whole column.
                    Box(
                        modifier = UiHelper.themedBackground(
                            Modifier.size(UiHelper.scaledDp(16f)).clip(CircleShape),
                            config.cell.bgColorDark,
                            config.cell.bgColorLight,
                        ).noRippleClickable { onClick() }
                    ) {
                        // The icon is picked by the current theme with no fallback. If icon_dark
                        // is null in dark theme, the circle shows only its background.
                        val iconUrl = if (isDarkTheme()) astrologyItem.icon_dark else astrologyItem.icon
                        if (iconUrl != null) {
                            CellImage(
                                imageUrl = iconUrl,
                                modifier = Modifier.size(UiHelper.scaledDp(16f)).align(Alignment.Center),
                            )
                        }
                    }
                    // A null name shows as empty text. The font size is config.title.fontSize
                    // converted first to dp and then to sp.
                    Text(
                        text = astrologyItem.name ?: "",
                        color = resolveColor(config, config.title.fontColorDark),
                        fontSize = UiHelper.toSp(UiHelper.toDp(config.title.fontSize)),
                    )
                }
            }
        }
    }
}
