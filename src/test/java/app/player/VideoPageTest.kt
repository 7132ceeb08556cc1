package app.player

import android.content.pm.PackageManager
import android.view.View
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.handleClickItem
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.view.JWPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.await
import testing.click
import testing.nodes
import testing.open
import testing.startAtHome
import testing.views
import ui.ads.InterstitialFullScreenCallback
import testing.withServer
import testing.setDeviceId

/**
 * A video link opens the video page, whose player plays the video's served address, pauses while an interstitial
 * shows and goes picture-in-picture when the user leaves; of the slider's video pages only the one on screen plays.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPageTest {

    @Test
    fun videoLinkOpensThePageThatPlaysTheVideo() = withServer { server ->
        setDeviceId("test-device")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { App.instance.state.currentRoute == Screen.Home.route }
        handleClickItem(ClickItemData(title = "Highlights of the derby", external = "video://701"))
        val player = media3(players(activity.window.decorView, 1).single())
        // Here a clip plays many times faster than in real time.
        await { player.isPlaying || player.playbackState == Player.STATE_ENDED }
        assertEquals("${server.url()}/media/video-701.mp4?seconds=600", uri(player))
        assertTrue(player.playWhenReady)
        assertTrue(server.requests("media/video-701.mp4").isNotEmpty())

        // An interstitial on screen pauses the video.
        InterstitialFullScreenCallback(GlobalsViewModel(activity.globals)).onAdShowedFullScreenContent()
        await { !player.playWhenReady }
    }

    @Test
    fun ofTheSlidersVideoPagesOnlyTheOneOnScreenPlays() = withServer {
        setDeviceId("test-device")
        val (_, root) = startAtHome()
        open(root, "Videos", "Highlights of the derby")
        click(root, "Highlights of the derby")
        // The page beside it has its own player, set up with its own video, which doesn't start.
        val (onScreen, beside) = players(root, 2).map(::media3).partition { uri(it).contains("/video-701.mp4") }
        assertTrue(onScreen.single().playWhenReady)
        assertTrue(uri(beside.single()).contains("/video-702.mp4"))
        assertFalse(beside.single().playWhenReady)
    }

    @Test
    fun aPlayingVideoGoesPictureInPictureWhenTheUserLeaves() = withServer {
        setDeviceId("test-device")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        await { App.instance.state.currentRoute == Screen.Home.route }
        handleClickItem(ClickItemData(title = "Highlights of the derby", external = "video://701"))
        // The user leaves as the video starts (here a clip plays many times faster than in real time); the video's widget and the
        // server's settings allow picture-in-picture.
        players(controller.get().window.decorView, 1).single()
            .addListener(EventType.PLAY, VideoPlayerEvents.OnPlayListener { controller.userLeaving() })
        await { controller.get().isInPictureInPictureMode }
    }

    /**
     * The pages' players (the stand-in's), once [count] are set up; the screen is laid out first as a frame does, so
     * that the pager composes its pages.
     */
    private fun players(root: View, count: Int): List<JWPlayer> {
        var players = emptyList<JWPlayer>()
        await {
            nodes(root)
            players = views(root).filterIsInstance<JWPlayerView>().mapNotNull { field(it, "player") as JWPlayer? }
            players.size == count && players.all { media3(it).currentMediaItem != null }
        }
        return players
    }

    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** The stand-in's media3 player, read back as it is. */
    private fun media3(player: JWPlayer) = field(player, "exoPlayer") as ExoPlayer

    private fun uri(player: ExoPlayer) = player.currentMediaItem?.localConfiguration?.uri.toString()
}
