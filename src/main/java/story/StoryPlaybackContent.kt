/*
 * Starts the view model's progress animation for this set of stories while the player holder
 * reports playing.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Stories
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun StoryPlaybackContent(
    playerHolder: StoryPlayerViewModel,
    pageState: StoryViewModel,
    scope: CoroutineScope,
    pagerState: PagerState,
    stories: List<Stories.Story?>,
    indexState: MutableIntState
) {
    if (playerHolder.isPlaying.value) {
        // This call is made from composition, so it happens again on each recomposition while
        // isPlaying is true.
        pageState.startAnimation(scope, pagerState, stories.size, indexState)
    }
}
