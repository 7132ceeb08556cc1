/*
 * Lazy-list content that renders the Data at a fixed index as a template widget, with the stored
 * coroutine scope and no HomeStateViewModel.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.viewmodel.WidgetListState
import app.widget.renderTemplateWidget
import com.brivotor.core.domain.model.Data
import kotlinx.coroutines.CoroutineScope

class DataListItemContent(
    private val items: ArrayList<Data>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val listState: n0.b_2
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // Every call gets a fresh WidgetListState, so no list state carries over between calls.
        val emptyState = WidgetListState()
        // The parameter scope is the lazy list; this.scope is the stored coroutine scope.
        scope.renderTemplateWidget(
            dataItem = item,
            coroutineScope = this.scope,
            listState = emptyState,
            pagerState = this.listState,
            homeStateViewModel = null,
            index = this.index
        )
    }
}
