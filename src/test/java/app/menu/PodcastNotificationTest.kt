package app.menu

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.media3.common.Player
import androidx.compose.ui.semantics.SemanticsNode
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.service.PodcastPlayerService
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.handleClickItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.await
import testing.click
import testing.label
import testing.nodes
import testing.withServer

@RunWith(RobolectricTestRunner::class)
class PodcastNotificationTest {

    @Test
    fun anEpisodePlaysFromItsRowAndTheNotificationPausesAndSkipsIt() = withServer { server ->
        // The system's part of a bind: the running service hands out its binder.
        val service = Robolectric.buildService(PodcastPlayerService::class.java).create().get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PodcastPlayerService::class.java), service.onBind(null)
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val holder = activity.podcastPlayerManager
        var played = false
        var firstPlayed: String? = null
        var pausedAt = -1
        holder.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                played = played || isPlaying
                if (isPlaying && firstPlayed == null) firstPlayed = holder.player.currentMediaItem?.localConfiguration?.uri.toString()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (!playWhenReady) pausedAt = PlaybackUiState.current().currentMediaIndex
            }
        })
        var handled = 0
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handled++
            }
        }, IntentFilter("AudioPlayer"), Context.RECEIVER_NOT_EXPORTED)
        // A podcast's page lists its episodes; a tap on a row's text plays that episode.
        await { App.instance.state.currentRoute == Screen.Home.route }
        handleClickItem(ClickItemData(title = "Morning Briefing", external = "podcast://601"))
        await { App.instance.state.currentRoute == Screen.PodcastDetail().route }
        var row: SemanticsNode? = null
        await { nodes(activity.window.decorView, mergingEnabled = false).firstOrNull { label(it) == "14.01.2025" }?.also { row = it } != null }
        click(row!!)
        val episodes = (1..3).map { "${server.url()}/media/episode-601-$it.mp3" }
        await { played && service.playerHelper === holder }
        // Here an episode plays out within milliseconds (and the next follows): the first one that played is the row's.
        assertEquals(episodes[1], firstPlayed)
        assertTrue(server.requests("media/episode-601-2.mp3").isNotEmpty())

        holder.refreshNotification()
        // Shown again, the session's stop and close actions still stand once.
        holder.refreshNotification()
        assertEquals(listOf("CUSTOM_STOP", "CUSTOM_CLOSE"), service.notificationManager.mediaSession!!.controller.playbackState.customActions.map { it.action })
        val notification = shadowOf(service).lastForegroundNotification
        // Posted on a channel that exists, so the system shows it.
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId) != null)
        val actions = notification.actions
        // Here an episode plays out within milliseconds; looping it keeps the player on its item.
        holder.player.repeatMode = Player.REPEAT_MODE_ONE
        // The action toggles: pause is sent until it lands while the episode plays (while one loads, it plays on).
        repeat(50) {
            if (pausedAt < 0) {
                val before = handled
                actions[1].actionIntent.send()
                await { handled > before }
            }
        }
        assertTrue(pausedAt >= 0)
        // Paused it stays while the player bar redraws.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertTrue(!holder.player.playWhenReady && PlaybackUiState.current().currentMediaIndex == pausedAt)

        val next = (pausedAt + 1) % episodes.size
        val before = handled
        played = false
        actions[2].actionIntent.send()
        await { handled > before }
        assertEquals(next, PlaybackUiState.current().currentMediaIndex)
        assertEquals(episodes[next], holder.player.currentMediaItem?.localConfiguration?.uri.toString())
        await { played }
    }
}
