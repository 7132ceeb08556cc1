// Bridge: app.pager.p0_2 stands for androidx.compose.foundation.pager.PagerState (Compose foundation 1.7.6);
// Kotlin callers name it through this alias.
package app.pager

typealias p0_2 = androidx.compose.foundation.pager.PagerState
