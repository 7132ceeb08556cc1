/*
 * Tells the view model which page the pager shows, along with the current video list; the screen
 * launches it keyed on page and list size, so it reruns when either changes.
 */
package app.ui.reels

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.reels.ReelsViewModel
import com.brivotor.core.domain.cellmodel.Video
import kotlinx.coroutines.CoroutineScope

class ReelsPagerSync(
    private val viewModel: ReelsViewModel,
    private val pagerState: PagerState,
    private val videosState: State<List<Video>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onVideoVisible(pagerState.currentPage, videosState.value)
    }
}
