/*
 * Shows a HorizontalPager whose pages, when settings.isTransition is set, fade and slide by their
 * distance from the current page. Each page calls content with an index folded by
 * settings.pageCount when infiniteLoop is on, so a large page count can cycle through the real
 * items. A gradient strip holding PagerIndicator can be laid over the pager's bottom edge.
 */
package app.ui.compose2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyThemeBackground
import kotlin.math.abs
import app.ui.skeleton.ThemedSurface
import app.ui.skeleton.NestedScrollState.connection as pagerNestedScrollConnection

@Composable
fun PagerScaffold(
    pagerState: PagerState,
    settings: PagerModel,
    config: Config,
    beyondViewportPageCount: Int,
    content: @Composable (Int) -> Unit
) {
    // BottomCenter alignment places the optional indicator strip at the bottom of the pager.
    Box(contentAlignment = Alignment.BottomCenter) {
        val flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            snapAnimationSpec = tween(durationMillis = 100)
        )
        // remember returns the same connection object on every recomposition, so the nestedScroll
        // modifier is not rebuilt each time.
        val nestedScrollConnection = remember { pagerNestedScrollConnection }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.nestedScroll(nestedScrollConnection),
            beyondViewportPageCount = beyondViewportPageCount,
            verticalAlignment = Alignment.Top,
            flingBehavior = flingBehavior
        ) { page ->
            val pageIndex = if (settings.infiniteLoop) page % settings.pageCount else page
            // pageIndex maps an infinite-loop page back into range. With pageCount 4, page 9
            // becomes 1.
            ThemedSurface(
                Modifier
                    .fillMaxWidth()
                    .applyThemeBackground(
                        dark = config.cell.bgColorDark,
                        light = config.cell.bgColorLight
                    )
                    .graphicsLayer {
                        if (settings.isTransition) {
                            // pageOffset is how many pages this page sits from the settled
                            // position. With currentPage 3, page 4 and fraction 0.25 it is -0.75.
                            val pageOffset =
                                (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                            // Alpha ranges from 0.8 at a distance of one page or more up to 1 on
                            // the current page. At -0.75, lerp(0.8, 1, 0.25) gives 0.85.
                            alpha = lerp(0.8f, 1f, 1f - abs(pageOffset).coerceIn(0f, 1f))
                        }
                    }
                    .offset {
                        val pageOffset =
                            (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                        // Pages shift 200 dp per page of offset, so -0.75 gives -150 dp. The shift
                        // is zero when transitions are off.
                        IntOffset(
                            (200 * (if (settings.isTransition) pageOffset else 0f)).dp.roundToPx(),
                            0
                        )
                    }
            ) {
                content(pageIndex)
            }
        }

        // The dark-to-transparent gradient and indicator are drawn only when settings.isOverImage
        // is true.
        if (settings.isOverImage)
            Box(
                Modifier.background(
                    Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                    alpha = 0.5f
                )
            ) {
                PagerIndicator(settings, pagerState, config, settings)
            }
    }
}
