package ui.ads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import event.ActionEvent

/**
 * caseIndex picks the behaviour. The argument must match that case's type, or the cast throws
 * ClassCastException.
 */
class AdCallbackHandler(
    val stateHolder: MutableState<*>,
    val caseIndex: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            // Height reported by the ad, stored as Dp
            0 -> {
                // The Int is taken as dp without conversion, so 250 becomes Dp(250f).
                val height = (argument as Int).toFloat()
                (stateHolder as MutableState<Dp>).value = Dp(height)
                return Unit
            }

            1 -> return androidx.compose.foundation.lazy.layout.a0_2(stateHolder, 1)

            // Forwards the event to the callback held in the state
            else -> {
                val event = argument as ActionEvent
                (stateHolder.value as (ActionEvent) -> Any?).invoke(event)
                return Unit
            }
        }
    }
}
