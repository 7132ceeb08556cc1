/*
 * Watches the pager's current page. Whenever it equals this person's page, the story at the
 * person's current index is recorded as seen in the "STORY" preference as JSON. The whole saved
 * list is loaded, only this person's entry is created or updated, and the full list is written
 * back, so other persons' entries are kept. The collection does not finish by itself and runs
 * until its coroutine is cancelled.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.google.gson.Gson
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.domain.model.StoryPrefData
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import app.menu.Prefs

// Stores the current story as seen whenever this person's page is the current one
internal suspend fun StoryPrefSyncJob(
    pagerState: PagerState,
    index: Int,
    prefHelper: StoryPrefHelper,
    person: Stories,
    stories: List<Stories.Story?>,
    indexState: MutableIntState
) {
    snapshotFlow { pagerState.currentPage }.collect { currentPage ->
        if (currentPage == index) {
            val personId = person.name.orEmpty()
            // indexState must lie within the stories list, or this lookup throws.
            val currentExternal = stories[indexState.intValue]?.external.orEmpty()

            val gson = Gson()
            val storedList = prefHelper.loadStories().toMutableList()
            val personData = storedList.firstOrNull { it.personId == personId }

            if (personData == null) {
                storedList += StoryPrefData(
                    personId = personId,
                    stories = arrayListOf(currentExternal)
                )

                Prefs.putPreference(
                    "STORY",
                    gson.toJson(storedList),
                    Prefs.getPreferences()
                )
            } else {
                // Drops the oldest saved story when more than 50 are stored. Together with the
                // append below, a list that reaches 51 stays at 51. For example, 51 drops to 50
                // and then goes back to 51.
                if (personData.stories.size > 50) {
                    personData.stories.removeAt(0)
                }

                // A story already saved is not added again, so its place in the list stays where
                // it was first seen.
                if (personData.stories.contains(currentExternal).not()) {
                    personData.stories += currentExternal
                }

                Prefs.putPreference(
                    "STORY",
                    gson.toJson(storedList),
                    Prefs.getPreferences()
                )
            }
        }
    }
}
