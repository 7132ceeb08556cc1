/*
 * Drives JwPlayerViewModel against a local ApiServer. Each test builds a view model on one shared
 * PlaybackUiState, hands it the player of a JWPlayerView the way the video page does, and then
 * waits on its playerState. A playing clip must register itself as the page's player event and
 * pause on toggle. An address that answers 404 must end in ERROR while the view model's own state
 * reads IDLE. The server and activity are created for each test instance, and the server is
 * stopped after each test.
 */
package app.player

import android.app.Application
import androidx.activity.ComponentActivity
import apiserver.ApiServer
import app.menu.NetworkHelper
import com.brivotor.core.util.PlaybackUiState
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.view.JWPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.settleUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JwPlayerViewModelTest {
    private val server = ApiServer.start()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val globals = PlaybackUiState()

    @After
    fun stop() {
        server.stop()
    }

    /** Shows [url] in a player view as the video page does and waits until the player reaches [state]. */
    private fun play(url: String, state: PlayerState): JwPlayerViewModel {
        // The address and the playing flag are set before the player view exists, so both are in
        // place when onPlayerInitialized receives the player.
        val viewModel = JwPlayerViewModel(globals, NetworkHelper(activity))
        viewModel.videoState.value = url
        viewModel.isPlaying = true
        val view = JWPlayerView(activity)
        activity.setContentView(view)
        view.getPlayerAsync(activity, activity) { player -> viewModel.onPlayerInitialized(player, null) }
        awaitState(viewModel, state)
        return viewModel
    }

    private fun awaitState(viewModel: JwPlayerViewModel, state: PlayerState) {
        // This polls with 20 ms sleeps and 20 ms looper idles. If the state is never reached, the
        // assert that follows reports the timeout as a mismatch.
        settleUntil(sleepMillis = 20, idleMillis = 20) { viewModel.playerState.value == state }
        assertEquals(state, viewModel.playerState.value)
    }

    @Test
    fun playsTheGivenUrlAndPausesOnToggle() {
        val viewModel = play(server.url() + "/media/clip.wav?seconds=30", PlayerState.PLAYING) // still playing when checked, however slow the machine
        assertEquals(PlayerState.PLAYING, viewModel.player!!.state)
        assertTrue(server.requests("media/clip.wav").isNotEmpty())
        assertEquals(JwPlayerViewModel.PlaybackState.PLAYING, viewModel.state())
        // The page's player is the one that started last.
        assertTrue(globals.playerEvent.value === viewModel)

        viewModel.togglePlayback()
        awaitState(viewModel, PlayerState.PAUSED)
        assertEquals(JwPlayerViewModel.PlaybackState.PAUSED, viewModel.state())
    }

    @Test
    fun anAddressThatFailsEndsInError() {
        // An empty 404 body for this path makes the player's load fail.
        server.respond("media/missing.wav", 404, "")
        val viewModel = play(server.url() + "/media/missing.wav", PlayerState.ERROR)
        // A player in ERROR maps to IDLE in the view model's own PlaybackState.
        assertEquals(JwPlayerViewModel.PlaybackState.IDLE, viewModel.state())
    }
}
