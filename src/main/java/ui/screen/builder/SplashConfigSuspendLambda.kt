package ui.screen.builder

import splash.SplashStartupTask

/**
 * Açılış yapılandırması adımında [action] görevini çağırır.
 */
internal class SplashConfigSuspendLambda(
    private val action: SplashStartupTask
) : suspend () -> Unit {
    /**
     * Exceptions thrown by action propagate unchanged to the launching coroutine.
     */
    override suspend fun invoke() {
        action.invoke()
    }
}
