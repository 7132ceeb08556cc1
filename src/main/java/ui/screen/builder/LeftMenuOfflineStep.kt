/*
 * Turns a PushIntentHandler into a suspend function that forwards each call to it.
 */
package ui.screen.builder

import splash.PushIntentHandler

class LeftMenuOfflineStep internal constructor(
    private val action: PushIntentHandler
) : suspend () -> Unit {
    override suspend fun invoke() {
        action.invoke()
    }
}
