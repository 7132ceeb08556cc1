package app.player

import android.content.pm.PackageManager
import androidx.media3.common.Player
import apiserver.ApiServer
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.toScreenId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.await
import testing.nodes
import testing.setDeviceId
import testing.withServer
import java.io.File

/**
 * The live stream's page: its fenbenixPlayer widget plays the page's stream, which goes picture-in-picture when the
 * user leaves and the widget allows it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {

    @Test
    fun theWidgetPlaysItsStreamWhichGoesPictureInPictureWhenTheUserLeaves() = withServer { server ->
        val controller = openLive()
        val activity = controller.get()
        val player = activity.globals.playerViewModel!!.player
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("${server.url()}/media/live-stream.mp4?channel=1"))
        assertTrue(server.requests("media/live-stream.mp4").isNotEmpty())

        // The server's settings and the widget allow picture-in-picture for the stream.
        assertFalse(activity.isInPictureInPictureMode)
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        assertEquals(false, activity.globals.showBottomBar.value)
    }

    @Test
    fun withTheWidgetsPictureInPictureOffTheStreamPausesWhenTheUserLeaves() = withServer { server ->
        val live = File(ApiServer.DEFAULT_DATA, "v2/link/live.json").readText()
        server.respond("v2/link/live", 200, live.replace("{{server}}", server.url()).replace("\"isActivePipMode\": true", "\"isActivePipMode\": false"))
        val controller = openLive()
        controller.userLeaving()
        assertFalse(controller.get().isInPictureInPictureMode)
        assertFalse(controller.get().globals.playerViewModel!!.player.playWhenReady)
    }

    /** Starts the app on a device that offers picture-in-picture and opens the live page, once its stream has played. */
    private fun openLive(): ActivityController<MainActivity> {
        setDeviceId("test-device")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        await { App.instance.state.currentRoute == Screen.Home.route }
        toScreenId(Screen.LiveStream)
        var player: Player? = null
        // Laid out as a frame would, so the page's list composes its widgets.
        await { nodes(activity.window.decorView); activity.globals.playerViewModel?.player?.also { player = it } != null }
        // Here the stream plays out within milliseconds: the listener notes that it played.
        var played = false
        player!!.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                played = played || isPlaying
            }
        })
        await { played || player!!.playbackState == Player.STATE_ENDED }
        return controller
    }
}
