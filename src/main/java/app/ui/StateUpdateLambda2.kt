package app.ui

import androidx.compose.runtime.MutableState

/**
 * Single-statement state-update callbacks:
 *  - kind 0: toggles the boolean held by the state
 *  - other kinds: stores the given string in the state
 */
class StateUpdateLambda2(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // This throws if the state holds null or a non-Boolean value.
                state.value = !(state.value as Boolean)
            }
            else -> {
                // A null or non-String arg throws instead of being stored.
                state.value = arg as String
            }
        }
    }
}
