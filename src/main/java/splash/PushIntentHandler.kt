/*
 * Runs as the last startup step and is called as a plain function. It may start the IP check in
 * the background without waiting for it. It then picks a push external value, from the bundle
 * first and the stored preference second, and always ends by calling getAllConfig. The external
 * holder is the same Ref created in startHomeScreen, so any value written here is what
 * getAllConfig receives.
 */
package splash

import android.os.Bundle
import com.brivotor.core.App
import com.brivotor.core.util.syncNotificationWithTime
import app.menu.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.screen.builder.CheckFromIpViewModel
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.PageViewModel
import kotlin.jvm.internal.Ref

/**
 * Starts the IP check for prayer times when it is still needed, consumes a pending
 * push "external" value (from the launch bundle or the stored preference) and then
 * loads the full config.
 */
internal class PushIntentHandler(
    private val coroutineScope: CoroutineScope,
    private val bundle: Bundle?,
    private val external: Ref.ObjectRef<String>,
    private val notifyViewModel: NotificationViewModel,
    private val pageViewModel: PageViewModel,
    private val allConfigUrl: String?,
    private val gdprViewModel: CheckFromIpViewModel,
) : () -> Unit {
    override fun invoke() {
        // The default of true means the check also runs when the key was never stored.
        if (Prefs.getPreferences().getBoolean("IS_PRAY_TIME_CITY_IP_CHECK_NEEDED", true)) {
            // The check is launched and not awaited, so the config load below goes ahead alongside
            // it.
            coroutineScope.launch(Dispatchers.IO) {
                StartHomeScreenContinuation(gdprViewModel)()
            }
        }

        // The bundle value wins. The stored preference is read only when the bundle is null or has
        // no "external" key.
        val pushExternal: String = bundle?.getString("external")
            ?: Prefs.getPreferences().getString("PUSH_EXTERNAL", "") as String

        if (pushExternal.length > 0) {
            external.element = pushExternal
            // Clearing both the preference and the intent extra means a later pass reads empty
            // values and skips this branch.
            Prefs.putPreference("PUSH_EXTERNAL", "", Prefs.getPreferences())
            App.activity.intent?.removeExtra("external")

            // When "pid" is missing it falls back to "0". Any pid given must be numeric text for
            // toLong.
            val pid = bundle?.getString("pid") ?: "0"
            val token = Prefs.getPreferences().getString("token", "") as String
            syncNotificationWithTime(token, pid.toLong(), notifyViewModel)

            pageViewModel.getAllConfig(
                external.element,
                coroutineScope,
                allConfigUrl,
            )
        } else {
            // This is the same call as above, but external.element keeps whatever value the holder
            // already had.
            pageViewModel.getAllConfig(
                external.element,
                coroutineScope,
                allConfigUrl,
            )
        }
    }
}
