package app.ui

import androidx.compose.runtime.MutableState

/**
 * Flips the expanded flag, then sets e on the holder to true.
 */
class ToggleExpandedAction(val expandedState: MutableState<Boolean>, val holder: z3.n_2) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        holder.e = true
    }
}
