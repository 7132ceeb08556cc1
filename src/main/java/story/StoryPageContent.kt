/*
 * A composable that forwards its seven arguments unchanged and in the same order to storyContent.
 * It adds no state or layout of its own.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper

@Composable
fun StoryPageContent(
    data: List<Stories.Story?>,
    index: Int,
    pagerState: PagerState,
    person: Stories,
    storyIndexState: MutableIntState,
    viewModel: StoryViewModel,
    prefHelper: StoryPrefHelper
) {
    storyContent(
        data,
        index,
        pagerState,
        person,
        storyIndexState,
        viewModel,
        prefHelper
    )
}
