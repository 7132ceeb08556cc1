package ui.ads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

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

            // Lacks the lazy-layout class a0_2, which stands nowhere.
            1 -> return Unit

            // Lacks event.ActionEvent, which stands nowhere.
            else -> return Unit
        }
    }
}
