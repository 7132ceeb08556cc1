/*
 * Plays one story's progress bar to completion and then moves playback forward. Depending on where
 * it stands, it advances to the next story, to the next person's page, or stops at the very end.
 * It reads and drives the view model's progressAnimatable, the shared story index and the pager
 * state.
 */
package story

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.util.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun playAnim(
    viewModel: StoryViewModel,
    currentStoryIndex: MutableIntState,
    totalStories: Int,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) = with(viewModel) {
    // A target of 0 means progress was just reset, for example by snapTo(0f), so the full page
    // duration is used.
    if (progressAnimatable.targetValue == 0f) {
        progressAnimatable.animateTo(
            1f,
            animationSpec = tween(
                pageDurationMillis,
                easing = LinearEasing,
            ),
        )
    } else {
        // durdurulan animasyon kaldığı yerden kalan süreyle devam eder
        val progressValue = progressAnimatable.value
        // Example: with target 1, value 0.4 and a duration of 5000 ms, the remaining time is 3000
        // ms.
        val remainingTime = ((progressAnimatable.targetValue - progressValue) * pageDurationMillis).toInt()
        progressAnimatable.animateTo(
            1f,
            animationSpec = tween(
                remainingTime,
                easing = LinearEasing,
            ),
        )
    }

    // animateTo suspends until the animation ends and throws CancellationException if it is
    // interrupted, so advancing only happens after a full run, and only while isStoryActive is
    // set.
    if (isStoryActive) {
         if (currentStoryIndex.intValue < totalStories - 1) {
            coroutineScope.launch {
                nextStory(viewModel, currentStoryIndex)
            }
         } else {//sayfadaki tüm hikaye bittiyse
            // The last story on the page was reached, so the pager moves on only if a later page
            // exists.
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                coroutineScope.launch {
                    // sonraki sayfa var ise sonrakine geç
                    nextPerson(pagerState, viewModel)
                }
            } else {
                logDebug("Story- end of all")
            }
        }
      }
}
