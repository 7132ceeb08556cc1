package app.request

import androidx.compose.runtime.Composable
import app.home.NewsMenuViewModel
import l0.k0_2
import app.pager.p0_2

@Composable
fun ContentCategoryScreen(
  viewModel: NewsMenuViewModel,
  state: k0_2,
  kullaniciTercihleri: Int,
  pagerState: p0_2,
) {
  // state becomes pagerState, pagerState becomes pageState, and kullaniciTercihleri is passed
  // twice.
  ContentScreen(
    viewModel = viewModel,
    pagerState = state,
    kullaniciTercihi = kullaniciTercihleri,
    pageState = pagerState,
    kullaniciTercihleri,
  )
}
