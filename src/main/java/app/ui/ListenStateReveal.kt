/*
 * Sets the player view model's showListenState to true after a 250 ms delay.
 */
package app.ui

import kotlinx.coroutines.delay
import app.player.JwPlayerViewModel

suspend fun ListenStateReveal(state: JwPlayerViewModel) {
    delay(250L)
    state.showListenState = true
}
