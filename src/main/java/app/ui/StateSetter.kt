/*
 * One state-writing callback whose kind code picks the type the incoming value is cast to.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class StateSetter(val state: MutableState<Any?>, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(newValue: Any?) {
        // Kinds 0 and 1 expect IntSize, 2 Boolean, 3 LayoutCoordinates, and 4 or any other kind
        // String. A mismatched or null value makes the cast throw.
        when (kind) {
            0 -> state.value = newValue as IntSize
            1 -> state.value = newValue as IntSize
            2 -> state.value = newValue as Boolean
            3 -> state.value = newValue as LayoutCoordinates
            4 -> state.value = newValue as String
            else -> state.value = newValue as String
        }
    }
}
