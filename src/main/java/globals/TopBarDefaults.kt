package globals

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.brivotor.core.util.UiHelper

/** The top bar's height: 14 percent of the screen's shorter side. */
val topBarHeight: Dp get() = UiHelper.scaledDp(14f)

/** A pager with no pages, for a top bar that shows no page dots. */
fun EmptyPagerState(): PagerState = PagerState(0, 0f) { 0 }

/**
 * Sizes a top bar icon from its config size, "WIDTHxHEIGHT" in quarter units of the shorter screen
 * side (as the config's paddings are), for example "30x30".
 */
fun Modifier.sizeFromConfig(size: String): Modifier {
    val parts = size.split("x")
    return size(UiHelper.intToDp(parts[0].toInt()), UiHelper.intToDp(parts[1].toInt()))
}
