package app.auth

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.NavDestination.Companion.hasRoute
import com.brivotor.core.App
import com.brivotor.core.service.PushMessagingService
import com.brivotor.core.ui.navigation.Screen
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.await
import testing.click
import testing.label
import testing.nodes
import testing.settleUntil
import testing.setDeviceId
import testing.startAtHome
import testing.startServer
import testing.step
import testing.stopServer
import testing.windows

/**
 * The dialog that a push opens while the app is open closes by its Close button, back to the page under it; its Show
 * reports the push as opened and opens its article; a push whose image fails leaves no dialog behind.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushDialogTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    @Test
    fun theDialogClosesByItsCloseButton() {
        setDeviceId("push-device")
        startAtHome()
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Metro line approved")
                .addData("message", "The council voted today.").addData("img", server.url() + "/media/push.png").build()
        )
        await { "Metro line approved" in texts() }

        click(windows().last(), "Close")
        await { "Metro line approved" !in texts() }
        assertTrue(App.instance.navController.currentDestination!!.hasRoute<Screen.Home>())
    }

    @Test
    fun aTapOnShowReportsThePushAsOpenedAndOpensItsArticle() {
        setDeviceId("push-device")
        startAtHome()
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Metro line approved").addData("pid", "47")
                .addData("img", server.url() + "/media/push.png").addData("external", "news://101").build()
        )
        await { "Show" in texts() }

        tap(windows().last(), "Show")
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() }
        settleUntil { server.requests("pushOpened").isNotEmpty() }
        assertEquals("47", server.requests("pushOpened").singleOrNull()?.params?.get("pid"))
    }

    @Test
    fun aPushWithoutAnImageLeavesThePageUnderItToTheNextBack() {
        setDeviceId("push-device")
        val (activity, root) = startAtHome()
        click(root, "City council approves new metro line")
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() }
        val windows = windows().size
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Metro line approved").addData("pid", "48").build()
        )
        // The push opens its dialog's entry, which goes once the image fails, with its window.
        settleUntil(timeoutMillis = 5000) { App.instance.navController.currentDestination!!.hasRoute<Screen.PushDialog>() }
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() && windows().size == windows }

        activity.onBackPressedDispatcher.onBackPressed()
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.Home>() }
    }

    /** Presses and lifts a finger on the middle of the element of [root] that shows [text]. */
    private fun tap(root: View, text: String) {
        val at = nodes(root, mergingEnabled = false).last { label(it) == text }.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        step(20)
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** The dialog is a window of its own: every window's compose roots are read. */
    private fun texts(): List<String> = testing.texts(*windows(), mergingEnabled = false)
}
