package story

import androidx.compose.runtime.MutableIntState

/**
 * The fill of one story's bar on a person's page: full for the stories before the shown one, the
 * running progress for the shown story of the shown person, empty otherwise.
 */
class StoryBarProgress(
    private val viewModel: StoryViewModel,
    private val currentPage: Int,
    private val idx: Int,
    private val storyIndexState: MutableIntState,
) : () -> Float {
    override fun invoke(): Float = when {
        idx < storyIndexState.intValue -> 1f
        idx == storyIndexState.intValue && currentPage == viewModel.indexState.intValue ->
            viewModel.progressAnimatable.value
        else -> 0f
    }
}
