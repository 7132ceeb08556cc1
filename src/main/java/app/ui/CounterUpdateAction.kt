/*
 * Click action for a counter selector, holding the counter state, the value it picks, an optional
 * view model, a coroutine scope, and list and pager state. Picking a new value stores it and
 * starts a coroutine.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.request.BaseViewModel

class CounterUpdateAction(
    val counterState: MutableIntState,
    val targetValue: Int,
    val labelState: BaseViewModel?,
    val scope: CoroutineScope,
    val onChange: LazyListState,
    val host: PagerState
) : () -> Unit {
    override fun invoke() {
        // Example: counter 3, target 3 sets searchQuery to "3" and launches nothing. Counter 2,
        // target 3 sets the counter to 3 and launches the block.
        if (counterState.intValue == targetValue) {
            // Selecting the current value again only updates the label
            labelState?.let {
                val text = targetValue.toString()
                it.searchQuery = text
            }
        } else {
            counterState.intValue = targetValue
            // The block is given the list state, the target and the pager state; its last argument
            // is null.
            scope.launch(block = ScrollToSelectionBlock(onChange, targetValue, host, null))
        }
    }
}
