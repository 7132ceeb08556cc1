/*
 * Builds one page of the person pager. The final page is plain black. Every other page shows that
 * person's stories, resumed after the last one saved as seen. The start position is worked out
 * from preferences and written into the person's own index state. That state and the pager state
 * go to the overlay page, and a rotation layer is applied for this page index.
 */
package story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import com.brivotor.core.domain.model.StoryScreenParams
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import app.ui.skeleton.ThemedSurface

@Composable
internal fun StoryPersonPage(
    index: Int,
    pagerState: PagerState,
    params: StoryScreenParams,
    prefHelper: StoryPrefHelper,
    pageState: StoryViewModel
) {
    val lastIndex = pagerState.pageCount - 1

    // The last pager slot has no person behind it and shows only black.
    if (index == lastIndex) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black))
    } else {
        val person = params.persons[index]
        // A null person or a null story list renders nothing for this slot.
        if (person != null) {
            val stories = person.stories
            if (stories != null) {
                val storyExternals = stories.map { it?.external }

                // Resume after the last story saved as seen for this person
                val lastSavedStory =
                    prefHelper.loadStories().find { it.personId == person.name }?.stories?.lastOrNull().orEmpty()

                // indexOf gives -1 when nothing matches, so the start is 0. Example: with 5
                // stories and a saved index of 2, the start is 3. With a saved index of 4, 4+1 is
                // 5, which is not less than the size, so the start wraps to 0.
                val savedIndex = storyExternals.indexOf(lastSavedStory)
                val initialIndex = if (stories.size <= savedIndex + 1) 0 else savedIndex + 1
                // The person's index state is set to the start position once, when this page is
                // first composed; later compositions keep that state object and its current story.
                val indexState = remember(person.name) { person.storyIndexState.apply { intValue = initialIndex } }

                ThemedSurface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .graphicsLayer { PageRotationLayer(pagerState, index)(this) }
                ) {
                    StoryPageWithOverlay(
                        stories = stories, index = index, pagerState = pagerState,
                        person = person, indexState = indexState, pageState = pageState, prefHelper = prefHelper
                    )
                }
            }
        }
    }
}
