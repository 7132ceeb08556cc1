/*
 * Draws a centred strip of page dots for a pager. PagerIndicator checks the indicator config, sets
 * the strip's height and background, and then hosts DotsIndicator. DotsIndicator lays out one dot
 * per scrollModel page in a fixed-width LazyRow that the user cannot scroll. It fills the dot for
 * the current pager page and scrolls the row so that dot stays in view.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.times
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.launch
import app.ui.skeleton.ThemedSurface

@Composable
fun PagerIndicator(
    props: PagerModel,
    pagerState: PagerState,
    config: Config,
    scrollModel: PagerModel
) {
    // The return inside run leaves the whole composable, so a null indicator draws nothing.
    val indicator = props.run {

        indicator ?: return
    }

    // Indicators only show if active and typed
    if (indicator.isActive.not() || indicator.type == null) return

    var containerModifier = Modifier.fillMaxWidth()

    containerModifier = containerModifier.height(UiHelper.quarterUnitsToDp(indicator.height))


    // Over an image the strip stays transparent so the image shows through; otherwise it takes the
    // cell's dark or light colour from config.
    if (props.isOverImage) {
        containerModifier = containerModifier.background(Color.Transparent)
    } else {
        containerModifier = UiHelper.applyThemeBackground(
            containerModifier,
            config.cell.bgColorDark,
            config.cell.bgColorLight,
        )
    }

    Row(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        ThemedSurface(
            content = {
                DotsIndicator(pagerState, indicator, scrollModel)
            })

    }
}
@Composable
fun DotsIndicator(
    pagerState: PagerState,
    indicator: Config.Indicator,
    model: PagerModel,
) {

    val scrollState = rememberLazyListState()

    val dotSize = UiHelper.percentWidthToDp(100 / 50f) // Base 2% width
    // With dots at 2 and spacing at 3, the viewport below is 11 × 3 + 12 × 2 − 0.1 = 56.9 in
    // percentWidthToDp units, whatever the page count.
    val spacing = UiHelper.percentWidthToDp(3f)
    val baseStrokeWidth = UiHelper.percentWidthToDp(0.5f)

    // Fixed viewport wide enough for 12 dots and the 11 gaps between them
    val viewportWidth = 11 * spacing + 12 * dotSize - UiHelper.percentWidthToDp(0.1f)

    // Local copy of the selected dot, starting at 0, so the dots redraw only when the page index
    // changes.
    var selectedIndex by remember { mutableIntStateOf(0) }

    LazyRow(
        modifier = Modifier
            .height(UiHelper.percentWidthToDp(14f))
            .width(viewportWidth),
        state = scrollState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false,
    ) {
        // Half the spacing on each side gives a full gap between neighbours; only the selected dot
        // is filled, and the others show just the white outline.
        items(model.pageCount) { index ->
            Box(
                modifier = Modifier
                    .padding(horizontal = spacing / 2)
                    .size(dotSize)
                    .border(baseStrokeWidth, Color.White, CircleShape)
                    .background(if (index == selectedIndex) Color.White else Color.Transparent, CircleShape)
            )
        }
    }

    val scope = rememberCoroutineScope()

    // Keyed on the offset fraction, so this reruns while swiping. The modulo maps looping pages
    // onto pageCount dots: page 13 of 5 selects dot 3. The zero check avoids dividing by zero.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        if (model.pageCount > 0) {
            selectedIndex = pagerState.currentPage % model.pageCount
        }
    }

    // Keep the selected dot in view once the row has been measured
    LaunchedEffect(selectedIndex) {
        // A zero width means the row has not been laid out yet, so the scroll is skipped.
        if (scrollState.layoutInfo.viewportSize.width > 0) {
            val currentIndex = selectedIndex
            // This runs in the composition's scope rather than the effect's, so a later key change
            // does not cancel an animation already started.
            scope.launch {
                scrollState.animateScrollToItem(currentIndex)
            }
        }
    }

}
