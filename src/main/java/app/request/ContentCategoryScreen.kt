package app.request

import androidx.compose.runtime.Composable
import app.home.NewsMenuViewModel
import androidx.compose.foundation.lazy.LazyListState
import app.pager.p0_2

@Composable
fun ContentCategoryScreen(
  viewModel: NewsMenuViewModel,
  state: LazyListState,
  kullaniciTercihleri: Int,
  pagerState: p0_2,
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
