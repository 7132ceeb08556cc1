package app.request

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.menu.GlobalsViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.screen.builder.renderTemplateWidget
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Adds the widgets listed in [dataList] to a [LazyListScope].
 *
 * Only widgets whose config has a widget definition that is not a sticky
 * header are rendered here. One more item is always appended at the end
 * of the list.
 */
class GeneralWidgetsList(
    private val dataList: ArrayList<Data>,
    private val stateHolder: BaseViewModel<*>,
    private val scope: CoroutineScope,
    private val menuState: PagerState,
    private val pagerState: PagerState?,
    private val pageIndex: Int,
    private val searchQuery: MutableState<String>,
    private val lazyListState: LazyListState,
    private val widgetAction: GlobalsViewModel

) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Reset before the loop, so every call to invoke hands the renderers a sequence that
        // starts again at zero.
        PlaybackUiState.sequence = 0
        dataList.forEachIndexed { _, data ->
            // Sticky-header widgets are left out of the list
            if (data.config?.widget?.isStickyHeader == false) {
                // A null config or widget also skips the item, because null == false is false.
                lazyListScope.renderTemplateWidget(
                    data = data,
                    coroutineScope = scope,
                    menuState = menuState,
                    pagerState = pagerState,
                    stats = stateHolder.stats,
                    pageIndex = pageIndex,
                    dataIndex = PlaybackUiState.sequence,
                    baseViewModel = stateHolder,
                    searchQuery = searchQuery,
                    lazyListState = lazyListState
                )
            }
        }

        // Trailing item; its height falls back to 20 without a sticky ad unit height
        val previewHeight = stateHolder.adUnits?.sticky?.height
            ?: 20

        // Added after all widgets, so it is always the last item, even when dataList is empty.
        lazyListScope.item {
            // Leaves room below the last widget for the sticky ad.
            Spacer(Modifier.height(previewHeight.dp))
        }
    }
}
