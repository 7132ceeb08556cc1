package story

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Bir önce ki profil. Hikayenin en başına reset atılır
 */
suspend fun previousPerson(viewModel: StoryViewModel, pagerState: PagerState) = with(viewModel) {
    // bir önceki sayfaya git
    progressAnimatable.snapTo(0f)
    // Runs after the snap, so the bar already reads empty while the 300 ms linear scroll plays.
    pagerState.animateScrollToPage(
        pagerState.currentPage - 1,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing,
        ),
    )
}
