/*
 * Turns each emitted page index into two opposite flags, with visible true only at position.
 * Values must be Numbers or the cast throws, and fractional ones are truncated by toInt.
 */
package ui.ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class VisibilityEmitter<T>(
    private val position: Int,
    private val visibleSlot: MutableState<Boolean>,
    private val invisibleSlot: MutableState<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val current = (value as Number).toInt()

        visibleSlot.value = current == position
        invisibleSlot.value = current != position
    }
}
