package ui.topbar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.NavBarConfig

/**
 * The detail slider's top bar: its dot pagination follows the slider's pager and is left out for a
 * single page; its menu item shows or hides the bar.
 */
@Composable
fun DetailNavBar(
    navBarConfig: NavBarConfig?,
    isSinglePage: Boolean,
    pagerState: PagerState,
    isVisible: MutableState<Boolean>,
) {
    TopBar(config = navBarConfig, isCompact = isSinglePage, pagerState = pagerState, menuOpen = isVisible)
}
