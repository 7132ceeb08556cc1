package ui.screen.builder

import splash.SplashStartupTask

/**
 * Açılış yapılandırması adımında [action] görevini çağırır.
 */
internal class SplashConfigFallbackSuspendLambda(
    private val action: SplashStartupTask
) : suspend () -> Unit {
    /**
     * Same plain forwarding as SplashConfigSuspendLambda; failures from action reach the caller.
     */
    override suspend fun invoke() {
        action.invoke()
    }
}
