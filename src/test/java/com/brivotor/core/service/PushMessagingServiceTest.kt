package com.brivotor.core.service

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
import org.robolectric.annotation.GraphicsMode
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.windows
import testing.setDeviceId

/** A push handed to the service, while MainActivity is open, is reported to the server and opens the push dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessagingServiceTest {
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

        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Metro line approved")
                .addData("message", "The council voted today.")
                .addData("img", server.url() + "/media/push.png")
                .addData("pid", "42")
                .addData("external", "news://101")
                .build()
        )
        settleUntil { server.requests("pushReceived").isNotEmpty() && "Metro line approved" in texts() }

        assertTrue(texts().toString(), "The council voted today." in texts())
        assertEquals("42", server.requests("pushReceived").first().params["pid"])
    }

    /** The dialog is a window of its own: every window's compose roots are read. */
    private fun texts(): List<String> = testing.texts(*windows(), mergingEnabled = false)
}
