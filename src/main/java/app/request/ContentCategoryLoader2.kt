package app.request

import androidx.compose.runtime.snapshotFlow
import app.home.NewsMenuViewModel
import com.brivotor.core.util.UiHelper
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls [state] to the top and clears the search query whenever the observed page index equals [kullaniciTercihleri].
 *
 * @param viewModel The ViewModel that holds the current state of the app.
 * @param kullaniciTercihleri The page index to react to.
 * @param state The list state to scroll.
 */
suspend fun ContentCategoryLoader2(
  viewModel: NewsMenuViewModel,
  kullaniciTercihleri: Int,
  state: LazyListState,
) {
  // Observe the page index and scroll to the top if it matches the user's preference
  snapshotFlow { viewModel.pageIndex.value.toString() }.collect { sekme ->
    if (sekme.isNotEmpty() && kullaniciTercihleri == Integer.valueOf(sekme)) {
      // snapshotFlow emits only when the index changes, so reselecting the same index never fires
      // again. A non-numeric index makes Integer.valueOf throw, which ends collection.
      UiHelper.scrollToIndex(state, 0)
      viewModel.searchQuery.value = ""
    }
  }
}
