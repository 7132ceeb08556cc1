/*
 * Tests AlarmReceiver's two outcomes for one stored reminder. Before each test, storeReminder
 * writes a reminder with id 42 into the brand's shared preferences. fire then lists this process
 * in the ActivityManager shadow with a chosen importance and hands the receiver an intent for the
 * same show, so the receiver's foreground check sees that state. Both tests expect the stored
 * reminder list to be empty after firing.
 */
package com.brivotor.core.receiver

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.model.BroadcastReminder
import com.brivotor.core.util.getRemindMeList
import com.google.gson.Gson
import app.config2.getBrand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.windows

/** A fired show reminder: a system notification in the background, the app's dialog in the foreground. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlarmReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the shadow NotificationManager afresh for everything posted so
     * far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun storeReminder() {
        // The permission is granted so that posting is not blocked by the runtime notification
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // commit writes synchronously, so the reminder is stored before the test body runs;
        // getRemindMeList later reads the same entry back.
        app.getSharedPreferences("sp_" + getBrand().name, 0).edit()
            .putString("REMIND_ME_NOTIFICATION_LIST", Gson().toJson(listOf(BroadcastReminder(title = "News Hour", startTime = "", id = "42"))))
            .commit()
    }

    private fun fire(importance: Int, image: String = "") {
        // Only this process is listed, and with the given importance, which is what decides
        // between a notification and the dialog.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo().apply { pid = Process.myPid(); this.importance = importance })
        )
        AlarmReceiver().onReceive(
            app,
            Intent().putExtra("SHOW_TITLE", "News Hour").putExtra("SHOW_ID", "42").putExtra("SHOW_IMAGE", image).putExtra("external", "app://livestream")
        )
    }

    @Test
    fun inTheBackgroundTheReminderIsASystemNotification() {
        // IMPORTANCE_CACHED makes the process count as background, so a notification on the
        // broadcast_reminder channel is expected.
        fire(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)

        assertEquals(1, notifications.size)
        assertEquals("broadcast_reminder", notifications[0].channelId)
        assertTrue(getRemindMeList().isEmpty())
    }

    @Test
    fun inTheForegroundTheReminderOpensTheAppsDialog() {
        val server = startServer()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            settleUntil { "Headlines" in texts() }

            // The image URL points at the local test server, so the dialog's image load has
            // something to fetch.
            fire(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, server.url() + "/media/push.png")
            settleUntil { "News Hour" in texts() }

            // The full heading is matched, not just the title, so the dialog's text built around
            // the show title is checked too.
            assertTrue(texts().toString(), "News Hour Atv'de Başlıyor!" in texts())
            assertTrue(notifications.isEmpty())
            assertTrue(getRemindMeList().isEmpty())
        } finally {
            stopServer(server)
        }
    }

    /** The dialog is a window of its own: every window's compose roots are read. */
    private fun texts(): List<String> = testing.texts(*windows(), mergingEnabled = false)
}
