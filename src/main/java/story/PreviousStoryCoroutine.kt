package story

import androidx.compose.runtime.MutableIntState

/**
 * Geri giderken hikayenin bir öncekine reset atılır
 */
suspend fun previousStory(viewModel: StoryViewModel, currentStoryIndex: MutableIntState) = with(viewModel) {
    // Reset first so the earlier story replays from an empty bar.
    progressAnimatable.snapTo(0f)
    currentStoryIndex.intValue--
}
