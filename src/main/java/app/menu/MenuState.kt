package app.menu

import androidx.compose.foundation.pager.PagerState

/** The pager state of a screen without tabs: one page, the first. */
fun MenuState(): PagerState = PagerState(pageCount = { 1 })
