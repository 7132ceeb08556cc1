/*
 * Only the item whose index equals the view model's current index gets playback. For that item,
 * the view model takes this player holder, playback starts and the progress content composes.
 * Every other index composes nothing.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Stories
import kotlinx.coroutines.CoroutineScope
import app.ui.skeleton.ThemedSurface

@Composable
internal fun StoryPagerItemContent(
    index: Int,
    pageState: StoryViewModel,
    playerHolder: StoryPlayerViewModel,
    scope: CoroutineScope,
    pagerState: PagerState,
    stories: List<Stories.Story?>,
    indexState: MutableIntState
) {
    // This compares against pageState.indexState, not the indexState parameter, so the view
    // model's index decides which item plays.
    if (index == pageState.indexState.intValue) {
        pageState.player = playerHolder

        // play() is called during composition, so it runs again on each recomposition of the
        // current item.
        playerHolder.player.play()
        ThemedSurface {
            StoryPlaybackContent(
                playerHolder,
                pageState,
                scope,
                pagerState,
                stories,
                indexState
            )
        }
    }
}
