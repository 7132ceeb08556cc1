/*
 * Covers PushMessagingService.onMessageReceived in both app states, against a local server started
 * per test instance and stopped after each test. The device id is set before each test, ahead of
 * any report. Each report shows up as a pushReceived request whose pid parameter must equal the
 * message's. With MainActivity set up and Home shown, the push appears as a dialog in its own
 * window. With the process marked cached and no activity, it becomes a system notification, whose
 * content intent is inspected instead of sent.
 */
package com.brivotor.core.service

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Process
import com.brivotor.core.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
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
import testing.setDeviceId

/** A push handed to the service is reported to the server: with MainActivity open it opens the push dialog, with the app closed it is a notification. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessagingServiceTest {
    /**
     * JUnit makes a fresh instance for each test, so every test gets its own server, which stop
     * shuts down.
     */
    private val server = startServer()

    @Before
    fun giveTheDeviceAnId() = setDeviceId("push-device")

    @After
    fun stop() = stopServer(server)

    @Test
    fun aPushIsReportedAndOpensTheDialog() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Home is up: the resume coroutine collects the flows by then.
        settleUntil { "Headlines" in texts() }

        // The message is built from the data map alone; img points at the test server so the
        // dialog's image can load.
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Metro line approved")
                .addData("message", "The council voted today.")
                .addData("img", server.url() + "/media/push.png")
                .addData("pid", "42")
                .addData("external", "news://101")
                .build()
        )
        // Both the report and the dialog arrive asynchronously, so the test waits for both before
        // asserting.
        settleUntil { server.requests("pushReceived").isNotEmpty() && "Metro line approved" in texts() }

        assertTrue(texts().toString(), "The council voted today." in texts())
        assertEquals("42", server.requests("pushReceived").first().params["pid"])
    }

    @Test
    fun aDataOnlyPushWithTheAppClosedIsReportedAndShownAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Listed as cached, this process reads as background, which steers the service to a
        // notification.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        ))

        // setupService runs the service's creation lifecycle before the call, unlike the bare
        // constructor used in the other test.
        Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Metro line approved").addData("message", "The council voted today.")
                .addData("pid", "42").addData("external", "news://101")
                .build()
        )
        // Only the report is awaited here, since no window is expected.
        settleUntil { server.requests("pushReceived").isNotEmpty() }
        assertEquals("42", server.requests("pushReceived").first().params["pid"])
        // single fails if zero or several notifications were posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Metro line approved", notification.extras.getString(Notification.EXTRA_TITLE))

        // Opened, it starts MainActivity with the push's link and id, which the opened report reads.
        val opens = shadowOf(notification.contentIntent).savedIntent
        // savedIntent is the Intent wrapped by the notification's PendingIntent, read without
        // sending it.
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("news://101", opens.getStringExtra("external"))
        // The pid travels as an extra next to the link, so the opened report can name the same
        // push.
        assertEquals("42", opens.getStringExtra("pid"))
    }

    /** The dialog is a window of its own: every window's compose roots are read. */
    private fun texts(): List<String> = testing.texts(*windows(), mergingEnabled = false)
}
