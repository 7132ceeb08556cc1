/*
 * Watches the pager's current page and, on each change, resets story progress to zero and stores
 * the page in the view model's index state. Reaching the last page instead sets the index to -1,
 * records when stories were last seen, saves that and closes the stories. collectPages suspends
 * for as long as collection runs.
 */
package story

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.brivotor.core.App
import kotlinx.coroutines.flow.FlowCollector

class PersonPageCollectJob(
    private val pagerState: PagerState,
    private val viewModel: StoryViewModel
) {
    private class PageStateCollector(
        private val pagerState: PagerState,
        private val viewModel: StoryViewModel
    ) : FlowCollector<Int> {
        override suspend fun emit(page: Int) {
            viewModel.progressAnimatable.snapTo(0f)
            viewModel.indexState.intValue = page
            // With pageCount 5, only page 4 takes this branch. It overwrites the page index set
            // just above.
            if (page == (pagerState.pageCount - 1)) {
                // Last page reached: reset the index and record when the stories were finished.
                viewModel.indexState.intValue = -1
                val stats = App.instance.sessionStats
                stats.lastStoriesSeenAt = System.currentTimeMillis()
                stats.save()
                // The end page has no person: the stories close.
                viewModel.onClose()
            }
        }
    }

    suspend fun collectPages() {
        // snapshotFlow emits the current page once when collection starts, then each changed
        // value.
        snapshotFlow { pagerState.currentPage }.collect(
            PageStateCollector(pagerState, viewModel)
        )
    }
}
