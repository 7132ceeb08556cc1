/*
 * Copies analytics flags from the left menu stats into AnalyticsSettings, then runs the next
 * startup task.
 */
package ui.screen.builder

import com.brivotor.core.domain.model.LeftMenuData
import common.AnalyticsSettings
import app.menu.Result as Resource
import splash.SplashStartupTask

/**
 * İstatistik bayraklarını günceller ve [onDone] görevini çağırır.
 */
internal class SplashStatsSuspendLambda(
    private val onDone: SplashStartupTask
) : suspend (Resource.Success<LeftMenuData>) -> Unit {
    override suspend fun invoke(result: Resource.Success<LeftMenuData>) {

        // With null data the settings keep their earlier values. Otherwise, missing fields fall
        // back to off, an empty id, or the key "test".
        result.data?.let { leftMenu ->
            AnalyticsSettings.gemiusActive = leftMenu.stats?.gemius?.android?.isActive ?: false
            AnalyticsSettings.gemiusId = leftMenu.stats?.gemius?.android?.id ?: ""
            AnalyticsSettings.firebaseActive = leftMenu.stats?.firebase?.isActive ?: false
            AnalyticsSettings.firebaseEventKey = leftMenu.stats?.firebase?.event?.key ?: "test"
        }

        // This is called even when data is null, so startup goes on.
        onDone.invoke()

    }
}
