/*
 * Function object that adds one item's template widget to a lazy list scope. It hands
 * renderTemplateWidget the item, the coroutine scope, the current pager and the view model with
 * its stats.
 */
package app.request

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.home.NewsMenuViewModel
import app.menu.MenuState
import com.brivotor.core.domain.model.Data
import kotlinx.coroutines.CoroutineScope
import ui.screen.builder.renderTemplateWidget

class StatsListItemBlock(
    private val item: Data,
    private val scope: CoroutineScope,
    private val listState: MutableState<PagerState?>,
    private val viewModel: NewsMenuViewModel
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Each call builds a new MenuState, so menu state is not shared between calls.
        val menuState = MenuState()
        // The pager is read from its holder at call time and may be null, and the page index is
        // always 0.
        lazyListScope.renderTemplateWidget(
            data = item,
            coroutineScope = scope,
            menuState = menuState,
            pagerState = listState.value,
            stats = viewModel.stats ,
            pageIndex = 0,
            baseViewModel = viewModel
        )
    }
}
