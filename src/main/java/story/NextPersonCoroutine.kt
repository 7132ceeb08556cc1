package story

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * The next person: the progress is reset and the pager scrolls one page on in 300 ms.
 */
suspend fun nextPerson(pagerState: PagerState, viewModel: StoryViewModel) = with(viewModel) {
    progressAnimatable.snapTo(0f)
    pagerState.animateScrollToPage(
        pagerState.currentPage + 1,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing,
        ),
    )
}
