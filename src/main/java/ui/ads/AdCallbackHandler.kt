package ui.ads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * caseIndex picks the behaviour. The argument must match that case's type, or the cast throws
 * ClassCastException. As an effect's result over a loaded flag, it clears that flag on dispose.
 */
class AdCallbackHandler(
    val stateHolder: MutableState<*>,
    val caseIndex: Int,
) : (Any?) -> Any?, DisposableEffectResult {
    constructor(loadingState: MutableState<Boolean>) : this(loadingState, 1)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        (stateHolder as MutableState<Boolean>).value = false
    }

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

            // The effect's result: leaving the composition clears the loaded flag
            1 -> return this

            // Lacks event.ActionEvent, which stands nowhere.
            else -> return Unit
        }
    }
}
