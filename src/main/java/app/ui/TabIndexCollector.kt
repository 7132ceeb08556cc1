package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class TabIndexCollector(
    val pendingState: MutableIntState,
    val indexState: MutableIntState
) : FlowCollector<Int?> {

    var index = 0

    override suspend fun emit(value: Int?) {
        // Counts emissions. The check below throws once the count wraps past Int.MAX_VALUE.
        val currentIndex = index++
        if (currentIndex < 0) {
            throw ArithmeticException("Index overflow has happened")
        }

        val selectedDate = value

        // Apply the emitted value only when nothing is pending and it is not the first emission
        val pagerVal = pendingState.intValue
        // The first emission (currentIndex 0) never updates indexState. A nonzero pendingState
        // suppresses one update.
        if (pagerVal == 0 && currentIndex > 0) {
            indexState.intValue = selectedDate ?: 0
        }
        // Reset on every emission, so a pending value blocks at most one update. A null value is
        // written as 0.
        pendingState.intValue = 0
    }
}
