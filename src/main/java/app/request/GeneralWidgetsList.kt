package app.request

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.menu.GlobalsViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import ui.screen.builder.WidgetRenderer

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
    private val listPadding: n0.p0_2,
    private val contentPadding: n0.p0_2,
    private val widgetSpacing: Int,
    private val colors: MutableState<*>,
    private val loadingState: l0.k0_2,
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
                WidgetRenderer.renderTemplateWidget(
                    lazyListScope = lazyListScope,
                    data = data,
                    coroutineScope = scope,
                    listPadding = listPadding,
                    contentPadding = contentPadding,
                    statsViewModel = stateHolder.stats,
                    widgetSpacing = widgetSpacing,
                    containerSequence = PlaybackUiState.sequence,
                    viewModel = stateHolder,
                    colors = colors,
                    loadingState = loadingState
                )
            }
        }

        // Trailing item; its height falls back to 20 without a sticky ad unit height
        val previewHeight = stateHolder.adUnits?.sticky?.height
            ?: 20

        // Added after all widgets, so it is always the last item, even when dataList is empty.
        lazyListScope.item {
            // The new instance is invoked at once to emit its content inside this item.
            JwPlayerViewModel(
                widgetAction = widgetAction,
                previewHeight = previewHeight,
                homeViewModel = stateHolder
            )()
        }
    }
}
