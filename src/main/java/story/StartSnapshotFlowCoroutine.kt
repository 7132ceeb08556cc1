/*
 * Observes the story index and rewinds and pauses the player whenever the view model's
 * currentPageIndex differs from it. It keeps collecting until the coroutine is cancelled.
 */
package story

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun startSnapshotFlow(viewModel: StoryPlayerViewModel, currentStoryIndex: MutableIntState) {
    // snapshotFlow emits the current value first, so the check also runs once at the start.
    snapshotFlow { currentStoryIndex.intValue }
        .collect {
            with(viewModel) {
                if (currentPageIndex != currentStoryIndex.intValue) {
                    player.run {
                        seekTo(0)
                        pause()
                    }
                }
            }
        }
}
