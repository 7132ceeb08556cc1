/*
 * Suspend callable that asks the view model to fetch its data with the refresh flag set, using the
 * given scope and list state.
 */
package app.request

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScreenHelperEffect2(
    private val viewModel: BaseViewModel<*>,
    private val coroutineScope: CoroutineScope,
    private val stateHolder: LazyListState
) {
    suspend operator fun invoke() {
        viewModel.fetchData(coroutineScope, stateHolder, true)
    }
}
