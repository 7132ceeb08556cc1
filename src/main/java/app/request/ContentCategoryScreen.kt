package app.request

import androidx.compose.runtime.Composable
import app.home.NewsMenuViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

@Composable
fun ContentCategoryScreen(
  viewModel: NewsMenuViewModel,
  state: LazyListState,
  kullaniciTercihleri: Int,
  pagerState: PagerState,
) {
  // state is the content holder, and kullaniciTercihleri is passed twice: as the index and as the
  // initial page.
  ContentScreen(
    viewModel = viewModel,
    contentHolder = state,
    index = kullaniciTercihleri,
    pagerState = pagerState,
    initialPage = kullaniciTercihleri,
  )
}
