/*
 * Wraps one category page in an animated horizontal pager, handing the page index, pager state and
 * page count to the pager and the remaining arguments straight through to CategoryPage.
 */
package app.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.home.NewsMenuViewModel
import app.pager.AnimatedHorizontalPager
import app.ui.skeleton.ShimmerType
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

@Composable
fun CategoryPagerContent(
  page: Int,
  pagerState: PagerState,
  pagerPageCount: Int,
  combinedKeywordsList: SnapshotStateList<String>,
  viewModel: NewsMenuViewModel,
  state: LazyListState,
  shimmerType: ShimmerType,
) {
  // Display the pager content
  AnimatedHorizontalPager(page, pagerState, pagerPageCount) {
    // CategoryPage receives the same page index that was given to the pager.
    CategoryPage(page, combinedKeywordsList, state, pagerState, shimmerType, viewModel)
  }
}
