/*
 * Function object that adds one item's template widget through WidgetRenderer, passing the lazy
 * list scope as an argument. The other arguments are the item, the coroutine scope, the current
 * pager and the view model with its stats.
 */
package app.request

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.home.NewsMenuViewModel
import app.menu.MenuState
import com.brivotor.core.domain.model.Data
import kotlinx.coroutines.CoroutineScope
import ui.screen.builder.WidgetRenderer

class StatsListItemBlockCopy(
    private val item: Data,
    private val scope: CoroutineScope,
    private val listState: MutableState<PagerState?>,
    private val viewModel: NewsMenuViewModel
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val menuState = MenuState()
        // The pager is read from its holder when the block runs and may be null, and the index is
        // always 0.
        WidgetRenderer.renderTemplateWidget(
            lazyListScope = lazyListScope,
            item = item,
            scope = scope,
            menuState = menuState,
            pagerState = listState.value,
            stats = viewModel.stats,
            index = 0,
            viewModel = viewModel
        )
    }
}
