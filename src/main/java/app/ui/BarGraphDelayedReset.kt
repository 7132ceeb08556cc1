/*
 * Suspends for 400 milliseconds, then sets the given boolean state to false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun BarGraphDelayedReset(
    result: MutableState<Boolean>
) {
    delay(400)

    result.value = false
}
