/*
 * Builds the page lambda for a pager of cards. Each page picks its card by wrapping the page
 * index, then fades and shrinks by its distance from the current page. The page's content is a
 * CellData passed to the caller's cellContent, and its measured height plus vertical padding goes
 * into the shared spacing state.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

/**
 * cards must not be empty, since page % 0 throws. As an example, page 7 with 3 cards shows
 * cards[1].
 */
fun CardPagerContent(
    cards: List<CardData>,
    pagerState: PagerState,
    density: Density,
    padding: Config.Padding,
    spacing: MutableState<Dp>,
    config: Config,
    externalList: ArrayList<String>,
    cellContent: @Composable (CellData) -> Unit,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    val data = cards[page % cards.size]

    Box(
        modifier =
            Modifier.graphicsLayer {
                // Fades and shrinks the page as it moves away from the current position
                val absOffset =
                    kotlin.math.abs(
                        (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                    )

                // An absOffset of 0 gives alpha 1, an absOffset of 0.5 gives alpha 0.5, and an
                // absOffset of 1 or more gives alpha 0.
                alpha = kotlin.math.max(0f, 1 - absOffset)

                // Scale drops by 0.15 per page of distance: it is 1 at the current page and 0.85
                // one page away.
                val scale = 1f - (absOffset * (1 - 0.85f))
                scaleX = scale
                scaleY = scale
            },
    ) {
        // Every page writes the same spacing state, so it holds the height of whichever page last
        // changed size.
        Box(
            modifier =
                Modifier.onSizeChanged { size ->
                    // Reports the page height including its vertical padding
                    spacing.value =
                        with(density) { size.height.toDp() } +
                            UiHelper.intPxToDp(padding.top) +
                            UiHelper.intPxToDp(padding.bottom)
                },
        ) {
            val cellData = CellData(cardData = data)
            cellData.config = config
            // position is the raw pager page, not the wrapped index into cards.
            cellData.position = page
            cellData.externalList = externalList

            cellContent(cellData)
        }
    }
}
