/*
 * Resumes a paused story when the finger lifts from the screen. The handler reads pointer events
 * in the Main pass in an endless loop. On each Release, if the view model's progress animation is
 * not running, it resumes the player for stories with mediaType 2. It then restarts the progress
 * through startAnimation, using this list's size and the shared index state. It undoes the stop
 * that StoryPressHandler applies through animStop when a press starts.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.domain.model.Stories
import kotlinx.coroutines.CoroutineScope

class StoryHoldHandler(
    private val viewModel: StoryViewModel,
    private val stories: List<Stories.Story?>,
    private val storyIndexState: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val pagerPerson: PagerState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Nothing breaks out of this loop, so it ends only when the pointer-input coroutine is
            // cancelled.
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)

                // Parmak kaldırıldığında durmuş animasyonu devam ettir
                if (event.type == PointerEventType.Release) {

                    // The restart happens only while the animation is stopped, so a release during
                    // running progress does not launch a second playAnim.
                    if (!viewModel.progressAnimatable.isRunning) {


                        // 🔁 Loop'u yeniden başlat


                        val currentStory = stories[storyIndexState.intValue]
                        // storyIndexState must hold a valid index into stories, because an
                        // out-of-range value throws here. The null-safe calls skip playback when
                        // no player is attached.
                        if (currentStory?.mediaType == 2) {
                            viewModel.player?.player?.play()
                        }


                        val totalStories = stories.size

                        // startAnimation stores the pager, scope, count and index state in the
                        // view model and sets isStoryActive before it launches playAnim.
                        viewModel.startAnimation(
                            coroutineScope = coroutineScope,
                            pagerPerson = pagerPerson,
                            storyCount = totalStories,
                            currentStoryIndex = storyIndexState,
                        )


                    }
                }
            }
        }
    }
}
