package story

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.menu.NetworkHelper
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import com.brivotor.core.util.handleClickItem

class StoryViewModel(
    networkHelper: NetworkHelper,
) : ViewModel() {

    var isStoryActive = false

    var pageIndex = 0
    val progressAnimatable = Animatable(0f)
    val progress = mutableFloatStateOf(0f)


    var player: StoryPlayerViewModel? = null
    val indexState = mutableIntStateOf(0)

    // Kişi geçişlerini kontrol etmek için.
    var pagerPerson: PagerState? = null

    var coroutineScope: CoroutineScope? = null

    var storyCount: Int? = null

    // The shown story's duration in milliseconds: one story's progress bar fills in this time.
    var pageDurationMillis = 10000

    // Anlık story index erişimi
    var storyIndexState: MutableIntState? = null


    /**
     * Only clears the flag; no coroutine or player is stopped here.
     */
    override fun onCleared() {
        isStoryActive = false
    }


    /**
     * The flag is cleared at once, but stop() runs in a launched coroutine, so progress can
     * advance briefly after this returns.
     */
    fun animStop(coroutineScope: CoroutineScope) {
        isStoryActive = false
        coroutineScope.launch {
            progressAnimatable.stop()
        }
    }


    /**
     * Keeps the latest pager, scope, count and index for later use, and marks the story active
     * before the loop is launched.
     */
    fun startAnimation(
        coroutineScope: CoroutineScope,
        pagerPerson: PagerState,
        storyCount: Int,
        currentStoryIndex: MutableIntState,
    ) {


        this@StoryViewModel.pagerPerson = pagerPerson

        this@StoryViewModel.coroutineScope = coroutineScope

        this@StoryViewModel.storyCount = storyCount

        this@StoryViewModel.storyIndexState = currentStoryIndex

        isStoryActive = true

        coroutineScope.launch {

            playAnim(this@StoryViewModel, currentStoryIndex, storyCount, coroutineScope, pagerPerson)

        }

    }

    /** Leaves the stories: the progress stops advancing and the screen before them shows again. */
    fun onClose() {
        isStoryActive = false
        App.instance.navigator.popBackStack()
    }

    fun onBackPressed() = onClose()

    /** Opens the link of a story; the story is already stored as seen for its person. */
    fun openExternal(prefHelper: StoryPrefHelper, person: Stories, external: String) {
        isStoryActive = false
        handleClickItem(ClickItemData(external = external))
    }
}
