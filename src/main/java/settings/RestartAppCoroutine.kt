/*
 * Restarts the app from a suspending call, so the one-second wait does not block the calling
 * thread.
 */
package settings

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.delay

// Relaunches the app after one second and ends the current process
class RestartAppCoroutine(private val context: Context) {
    suspend operator fun invoke() {
        delay(1000L)
        // Throws if the package has no launch activity.
        val launchIntent: Intent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val recreateIntent = Intent.makeRestartActivityTask(launchIntent.component)
        recreateIntent.setPackage(context.packageName)
        context.startActivity(recreateIntent)
        // Called after startActivity, so the relaunch has already been requested.
        Runtime.getRuntime().exit(0)
    }
}
