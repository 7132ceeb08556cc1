package story

import androidx.compose.runtime.MutableIntState

/**
 * İlerleme sıfırlanır ve bir sonraki hikayeye geçilir.
 */
suspend fun nextStory(viewModel: StoryViewModel, currentStoryIndex: MutableIntState) = with(viewModel) {
    // Also zeroes the target, so playAnim next runs the full page duration.
    progressAnimatable.snapTo(0f)
    currentStoryIndex.intValue++
}
