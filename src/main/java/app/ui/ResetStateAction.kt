/*
 * No-argument callback that stores it into set_index and resets set_firstUnwatchedIndex to 1 on
 * every call.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

class ResetStateAction(
    val set_index: MutableIntState,
    val it: Int,
    val set_firstUnwatchedIndex: MutableIntState,
) : Function0<Unit> {
    override fun invoke() = run {
        set_index.intValue = it
        set_firstUnwatchedIndex.intValue = 1
    }
}
