/*
 * Marks bar i shown after 400 ms plus 100 ms per index; index 2 waits 600 ms.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun BarGraphAnimation(i: Int, bars: List<MutableState<Boolean>>) {
    delay(400L + i * 100)
    bars[i].value = true
}
