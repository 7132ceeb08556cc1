package com.brivotor.core.receiver

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import com.brivotor.core.domain.model.BroadcastReminder
import com.brivotor.core.util.getRemindMeList
import com.google.gson.Gson
import app.config2.getBrand
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notification.NotificationEmit
import notification.NotificationEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fired show reminder: a system notification in the background, an in-app event in the foreground. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun storeReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("sp_" + getBrand().name, 0).edit()
            .putString("REMIND_ME_NOTIFICATION_LIST", Gson().toJson(listOf(BroadcastReminder(title = "News Hour", startTime = "", id = "42"))))
            .commit()
    }

    private fun fire(importance: Int) {
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo().apply { pid = Process.myPid(); this.importance = importance })
        )
        AlarmReceiver().onReceive(
            app,
            Intent().putExtra("SHOW_TITLE", "News Hour").putExtra("SHOW_ID", "42").putExtra("external", "app://livestream")
        )
    }

    @Test
    fun inTheBackgroundTheReminderIsASystemNotification() {
        fire(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)

        assertEquals(1, notifications.size)
        assertEquals("broadcast_reminder", notifications[0].channelId)
        assertTrue(getRemindMeList().isEmpty())
    }

    @Test
    fun inTheForegroundTheReminderIsAnInAppEventOnly() {
        val event = CompletableDeferred<NotificationEmit>()
        CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            event.complete(NotificationEventBus.notifications.first())
        }

        fire(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)

        val received = runBlocking { withTimeout(5_000) { event.await() } }
        assertEquals("News Hour", received.title)
        assertEquals("app://livestream", received.external)
        assertTrue(notifications.isEmpty())
        assertTrue(getRemindMeList().isEmpty())
    }
}
