package globals

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.menu.SizeParsingModifier
import androidx.compose.ui.unit.Dp
import com.brivotor.core.util.UiHelper

/** The top bar's height: 14 percent of the screen's shorter side. */
val topBarHeight: Dp get() = UiHelper.scaledDp(14f)

/** A pager with no pages, for a top bar that shows no page dots. */
fun EmptyPagerState(): PagerState = PagerState(0, 0f) { 0 }

/** Sizes a top bar icon from its config size, "WIDTHxHEIGHT" (see app.menu.SizeParsingModifier). */
@Composable
fun Modifier.sizeFromConfig(size: String): Modifier = SizeParsingModifier(size)(this, currentComposer, 0)
