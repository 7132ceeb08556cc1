package app.auth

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
import testing.back
import testing.click
import testing.settleUntil
import testing.setDeviceId
import testing.startAtHome
import testing.startServer
import testing.stopServer
import testing.windows

/**
 * The dialog that a push opens while the app is open closes by its Close button, back to the page under it; its Show
 * reports the push as opened and opens its article; a push whose image fails leaves no dialog behind; a push without
 * an image shows its text alone.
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

        click(windows().last(), "Show")
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() }
        settleUntil { server.requests("pushOpened").isNotEmpty() }
        assertEquals("47", server.requests("pushOpened").singleOrNull()?.params?.get("pid"))
    }

    @Test
    fun aPushWhoseImageFailsLeavesThePageUnderItToTheNextBack() {
        setDeviceId("push-device")
        val (_, root) = startAtHome()
        // The first start's consent popup, answered, leaves Home to taps.
        click(root, "Kapat")
        click(root, "City council approves new metro line")
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() }
        val windows = windows().size
        server.respond("media/missing.png", 404, "")
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Metro line approved").addData("pid", "48")
                .addData("img", server.url() + "/media/missing.png").build()
        )
        // The push opens its dialog's entry, which goes once the image fails, with its window.
        settleUntil(timeoutMillis = 5000) { App.instance.navController.currentDestination!!.hasRoute<Screen.PushDialog>() }
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() && windows().size == windows }

        back()
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.Home>() }

        // A push whose image fails late, under a second push's dialog: the second stays and opens its article.
        server.respond("media/late.png", 404, "")
        server.delay("media/late.png", 3000)
        listOf("58" to "late.png", "59" to "push.png").forEach { (pid, img) ->
            PushMessagingService().onMessageReceived(
                RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Push $pid").addData("pid", pid)
                    .addData("img", server.url() + "/media/" + img).addData("external", "news://101").build()
            )
        }
        await { "Push 58" in texts() && "Push 59" in texts() }
        await { "Push 58" !in texts() }
        assertTrue("Push 59" in texts())
        click(windows().last(), "Show")
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.VelroNix>() }
        settleUntil { server.requests("pushOpened").isNotEmpty() }
        assertEquals("59", server.requests("pushOpened").singleOrNull()?.params?.get("pid"))
        assertTrue(App.instance.navController.currentBackStack.value.none { it.destination.hasRoute<Screen.PushDialog>() })
        back()
        await { App.instance.navController.currentDestination!!.hasRoute<Screen.Home>() }

        // A push without an image shows its text alone.
        PushMessagingService().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Metro line approved").addData("pid", "60").build()
        )
        await { "Metro line approved" in texts() && "Show" in texts() }
    }

    /** The dialog is a window of its own: every window's compose roots are read. */
    private fun texts(): List<String> = testing.texts(*windows(), mergingEnabled = false)
}
