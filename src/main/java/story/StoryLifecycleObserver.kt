/*
 * Reacts to lifecycle events for the story screen. On resume it clears the paused flag, then
 * either rebuilds a missing player from the last saved arguments or resumes progress and playback.
 * On pause it sets the flag, pauses progress and rewinds and pauses the video. All other events
 * are ignored.
 */
package story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import common.ScreenStateHolder
import yu.c0_2

class StoryLifecycleObserver(
    private val helper: ScreenStateHolder,
    private val viewModel: StoryViewModel,
    private val scope: c0_2
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val screenState = helper.screenState
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                screenState.isPaused.value = false
                if (viewModel.player == null) {
                    // No player yet: set it up again with the last known arguments.
                    if (!viewModel.progressAnimatable.isRunning) {
                        val lastScope = viewModel.lastScope
                        // All four saved values must be non-null. Otherwise resuming only clears
                        // the paused flag.
                        if (lastScope != null && viewModel.lastPagerState != null && viewModel.lastPage != null && viewModel.lastState != null) {
                            yu.f_2.b(lastScope, null, null, PlayerStartCoroutine(viewModel, null), 3)
                            viewModel.setupPlayer(
                                viewModel.lastScope!!,
                                viewModel.lastPagerState!!,
                                viewModel.lastPage!!,
                                viewModel.lastState!!
                            )
                        }
                    }
                } else {
                    // A player already exists here, so StoryProgressAnimation is handed to
                    // yu.f_2.b with this observer's scope, and the video resumes.
                    yu.f_2.b(scope, null, null, StoryProgressAnimation(viewModel, null), 3)
                    viewModel.player?.exoPlayer?.let { player ->
                        player.play()
                    }
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                screenState.isPaused.value = true
                viewModel.pauseProgress(scope)
                // Seeking to 0 before pausing means a later resume plays the video from its start.
                viewModel.player?.exoPlayer?.seekTo(0L)
                viewModel.player?.exoPlayer?.pause()
            }

            else -> {}
        }
    }
}
