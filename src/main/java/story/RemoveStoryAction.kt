/*
 * Removes one story. It passes StoryRemoveCoroutine and the scope to yu.f_2.b, clears the player's
 * media items and removes the story id from the person's saved entry. It saves the edited list
 * under "STORY" and finally calls handleClickItem with that id.
 */
package story

import com.google.gson.Gson
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import com.brivotor.core.util.handleClickItem
import common.PrefsStore
import yu.c0_2

class RemoveStoryAction(
    private val scope: c0_2,
    private val viewModel: StoryViewModel,
    private val prefHelper: StoryPrefHelper,
    private val stories: Stories,
    private val storyId: String
) : () -> Unit {
    override fun invoke() {
        yu.f_2.b(scope, null, null, StoryRemoveCoroutine(viewModel, null), 3)
        viewModel.player?.exoPlayer?.clearMediaItems()
        val personId = stories.name.orEmpty()
        val prefs = prefHelper.getStoryPrefs()
        val mutablePrefs = prefs.toMutableList()
        val storyPref = mutablePrefs.find { it.personId == personId }
        // idx stays -1 when no entry matches the person or the id is absent, so nothing is saved.
        // Only the first matching id is removed.
        val idx = storyPref?.stories?.indexOfFirst { it == storyId } ?: -1
        if (idx != -1) {
            storyPref?.stories?.removeAt(idx)
            PrefsStore.save("STORY", Gson().i(mutablePrefs), PrefsStore.prefs())
        }
        // This runs whether or not a saved entry was changed.
        handleClickItem(ClickItemData(filterReqIdn = storyId))
    }
}
