/*
 * Ties the seen-story sync to the person's current story index. Each time the index changes, the
 * sync job is started again, so the saved story follows the story on screen.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper

@Composable
fun StoryIndexEffect(
    indexState: MutableIntState,
    pagerState: PagerState,
    index: Int,
    prefHelper: StoryPrefHelper,
    person: Stories,
    stories: List<Stories.Story?>
) {
    val currentIndex = indexState.intValue

    // A new key cancels the running job and starts another. Its first collected page is the
    // current one, so the new story is saved at once if this person's page is showing.
    LaunchedEffect(currentIndex) {
        StoryPrefSyncJob(pagerState, index, prefHelper, person, stories, indexState)
    }
}
