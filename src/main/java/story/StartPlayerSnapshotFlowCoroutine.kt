/*
 * Watches the shared story index and, on each change, rewinds the player to 0 and pauses it when
 * it differs from the view model's stored index. collect suspends until the calling coroutine is
 * cancelled.
 */
package story

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun startPlayerSnapshotFlow(viewModel: StoryPlayerViewModel, currentStoryIndex: MutableIntState) {
    snapshotFlow { currentStoryIndex.intValue }
        .collect {
            with(viewModel) {
                // this.currentStoryIndex here is the view model's Int field, not the
                // MutableIntState parameter.
                if (this.currentStoryIndex != currentStoryIndex.intValue) {
                    player.run {
                        seekTo(0)
                        pause()
                    }
                }
            }
        }
}
