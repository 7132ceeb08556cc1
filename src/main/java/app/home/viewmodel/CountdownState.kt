/*
 * Holds one countdown's hours, minutes and seconds as Compose state, along with the Timer that
 * ticks them.
 */
package app.home.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import java.util.Timer

class CountdownState {
    var timer: Timer? = null
    var seconds: Int by mutableIntStateOf(0)
    var minutes: Int by mutableIntStateOf(0)
    var hours: Int by mutableIntStateOf(0)
}
