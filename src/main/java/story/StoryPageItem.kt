/*
 * Draws one full-size story progress bar. Its progress comes from a StoryBarProgress built from
 * the view model, the current page, the bar's index and the shared story index state.
 */
package story

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors

@Composable
fun StoryPageItem(viewModel: StoryViewModel, currentPage: Int, idx: Int, storyIndexState: MutableIntState) {
    // Keyed on all four inputs, so a change to any of them, such as a new current page, builds a
    // fresh StoryBarProgress.
    val progress = remember(viewModel, currentPage, idx, storyIndexState) {
        StoryBarProgress(viewModel, currentPage, idx, storyIndexState)
    }
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier.fillMaxSize(1.0f),
        color = AppColors.storyProgress,
        trackColor = Color.White
    )
}
