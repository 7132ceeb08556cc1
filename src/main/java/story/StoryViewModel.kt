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

            PlayAnimCoroutine(this@StoryViewModel, currentStoryIndex, storyCount, coroutineScope, pagerPerson)

        }

    }


}
