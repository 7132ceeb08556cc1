package com.brivotor.core.service

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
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
import java.time.Duration

/** A push handed to the service, while MainActivity is open, is reported to the server and opens the push dialog. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessagingServiceTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start()
        System.setProperty("app.server", server.url())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "push-device")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server")
    }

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

    /** The dialog is a window of its own: every window's compose roots are read, each laid out first. */
    @Suppress("UNCHECKED_CAST")
    private fun texts(): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return windows.flatMap(::views).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
