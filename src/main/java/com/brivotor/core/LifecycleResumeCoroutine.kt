/*
 * Runs each time the activity reaches RESUMED, and the repeat block's child jobs are cancelled
 * when it drops below that state and started again on the next resume. On resume it handles any
 * launch shortcut intent and consumes an "external" extra from a notification tap. It then starts
 * three main-thread collectors: saved tokens, notification events that open the push dialog, and
 * reminder events. The intent steps act only once the activity globals report compose as ready.
 */
package com.brivotor.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ui.screen.builder.NotificationViewModel
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.handleShortcutIntent
import com.brivotor.core.util.syncNotificationWithTime
import app.config2.getBrand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.MenuFlows
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.toScreenId
import com.google.gson.Gson
import gp.AuthItem
import notification.NotificationEventBus

internal suspend fun lifecycleResumeCoroutine(activity: MainActivity, viewModel: NotificationViewModel) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Intent check
        CoroutineScope(Dispatchers.Main).launch {
            if (activity.globals._isComposeReady) handleShortcutIntent(activity.intent)
        }

        // The extra is removed once handled, so a later resume with the same intent skips it. If
        // compose is not ready yet, the extra stays and is tried again on the next resume.
        activity.intent?.extras?.getString("external")?.let { externalInput ->
            if (activity.globals._isComposeReady) {
                launch { activity.globals.scaffoldState.drawerState.close() }
                activity.intent?.removeExtra("external")
                // A missing pid falls back to "0", but a non-numeric pid makes toLong() below
                // throw.
                val pid = activity.intent.extras?.getString("pid") ?: "0"
                // The token comes from the brand's "sp_" preferences file, and a missing token
                // reads as "".
                val token = App.instance.getSharedPreferences("sp_" + getBrand().name, 0)
                    .getString("token", "") as String
                handleClickItem(ClickItemData(
                    external = externalInput,
                    isComeFromNotify = true
                ))
                syncNotificationWithTime(token, pid.toLong(), viewModel)
            }
        }
        // Token Collector
        launch(Dispatchers.Main) { MenuFlows.stringFlow.collect(TokenLogCollector) }

        // Notification Collector
        launch(Dispatchers.Main) { MenuFlows.eventFlow.collect(NotificationCollector(activity, viewModel)) }

        // Reminder Collector: a show reminder that fires while the app is in front opens the push dialog with its
        // title, message, image and link.
        launch(Dispatchers.Main) {
            NotificationEventBus.notifications.collect {
                // Gson turns the reminder into JSON so it can travel in the PushDialog route, the
                // same form NotificationCollector uses.
                toScreenId(Screen.PushDialog(Gson().toJson(AuthItem(it.title, it.message, it.imageUrl, link = it.external))))
            }
        }
    }
}
