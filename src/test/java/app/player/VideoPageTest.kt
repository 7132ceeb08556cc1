package app.player

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.handleClickItem
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.view.JWPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.await
import ui.ads.InterstitialFullScreenCallback
import testing.withServer
import testing.setDeviceId

/** A video link opens the video page, whose player plays the video's served address and pauses while an interstitial shows. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPageTest {

    @Test
    fun videoLinkOpensThePageThatPlaysTheVideo() = withServer { server ->
        setDeviceId("test-device")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { App.instance.state.currentRoute == Screen.Home.route }
        handleClickItem(ClickItemData(title = "Highlights of the derby", external = "video://701"))
        var view: JWPlayerView? = null
        await { find(activity.window.decorView)?.also { view = it } != null }
        var jwPlayer: JWPlayer? = null
        view!!.getPlayerAsync(activity, activity) { jwPlayer = it }
        await { jwPlayer != null }
        // The stand-in's media3 player, read back as it is.
        val player = JWPlayer::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(jwPlayer) as ExoPlayer
        // Here a clip plays out within milliseconds: the listener notes that it played.
        var played = false
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                played = played || isPlaying
            }
        })
        await { played || player.playbackState == Player.STATE_ENDED }
        assertEquals("${server.url()}/media/video-701.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        assertTrue(server.requests("media/video-701.mp4").isNotEmpty())

        // An interstitial on screen pauses the video.
        InterstitialFullScreenCallback(GlobalsViewModel(activity.globals)).onAdShowedFullScreenContent()
        await { !player.playWhenReady }
    }

    /** The page's player view, after laying out the screen as a frame does (the pager composes its pages then). */
    private fun find(v: View): JWPlayerView? {
        (v as? ViewRootForTest)?.measureAndLayoutForTest()
        return v as? JWPlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    }
}
