/*
 * Builds the lazy-list item for one stream day. index selects the MenuStream, and comparing it
 * with selectedIndex picks both the selected or deselected background pair from config.cell and
 * the text colors. Because selectedIndex.intValue is read during composition, items recompose when
 * the selection changes. The click handler is remembered per index and receives both selectedIndex
 * and selectedDayState. An index outside menuStreams throws.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.MenuStream
import com.brivotor.core.util.UiHelper
import app.ui.modifier.noRippleClickable as onItemClick
import app.ui.theme.CustomTypography

/**
 * Lazy item content for a stream day.
 * Displays day number, month name, and weekday name.
 */
internal fun StreamItemContent(
    menuStreams: List<MenuStream>,
    selectedIndex: MutableIntState,
    config: Config,
    selectedDayState: MutableIntState,
    textStyles: CustomTypography,
    lightColor: Color,
    darkColor: Color
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val stream = menuStreams[index]
    val isSelected = selectedIndex.intValue == index

    Box(
        modifier = UiHelper.applyThemeBackground(
            Modifier.padding(config.cell.itemPadding.toPaddingValues()),
            if (isSelected) config.cell.bgColorDark else config.cell.bgColorDarkDeselect,
            if (isSelected) config.cell.bgColorLight else config.cell.bgColorLightDeselect
        ).onItemClick(remember(index) { StreamItemClick(selectedIndex, index, selectedDayState) }),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = UiHelper.scaledDp(4.5f),
                vertical = UiHelper.scaledDp(2.5f)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Selected items draw text in lightColor and others in darkColor, the same rule the
            // background follows.
            Text(
                text = stream.dayInt.toString(),
                color = if (isSelected) lightColor else darkColor,
                style = textStyles.bottomNavItemText
            )

            // The month uses the same color at 70 percent alpha, so it is dimmer than the day
            // number and weekday lines.
            Text(
                text = stream.monthName,
                color = (if (isSelected) lightColor else darkColor).copy(alpha = 0.7f),
                style = textStyles.topBarText
            )

            // The weekday name uses the leftMenuText style, and the three lines stack as day,
            // month, weekday.
            Text(
                text = stream.dayName,
                color = if (isSelected) lightColor else darkColor,
                style = textStyles.leftMenuText
            )
        }
    }
}
