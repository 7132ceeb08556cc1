/*
 * Runs as a suspend block for the reels screen's error retry, passing true to the view model's
 * video load only when the current list is empty, and false otherwise.
 */
package app.ui.reels

import androidx.compose.runtime.State
import app.reels.ReelsViewModel
import com.brivotor.core.domain.cellmodel.Video
import kotlinx.coroutines.CoroutineScope

class EmptyStateSync(
    private val viewModel: ReelsViewModel,
    private val videosState: State<List<Video>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (videosState.value.isEmpty()) {
            viewModel.loadVideos(true)
        } else {
            viewModel.loadVideos(false)
        }
    }
}
