// Bridge: n0.p0_2 stands for androidx.compose.foundation.pager.PagerState (Compose foundation 1.7.6), as
// app.pager.p0_2 does; each use (including GeneralWidgetsList's listPadding/contentPadding, which are
// handed on as renderTemplateWidget's detailPagerState/pagerState) holds a PagerState.
package n0

typealias p0_2 = androidx.compose.foundation.pager.PagerState
