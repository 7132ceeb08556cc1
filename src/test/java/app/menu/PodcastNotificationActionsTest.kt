package app.menu

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.player.PodcastPlayerItem
import app.player.PodcastPlayerState
import com.brivotor.core.Hilt_App
import com.brivotor.core.service.PodcastPlayerService
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.PodcastPlayerHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The podcast notification's pause and next actions reach the "AudioPlayer" broadcast as their action names. */
@RunWith(RobolectricTestRunner::class)
class PodcastNotificationActionsTest {

    @Test
    fun notificationActionsAreForwardedAsAudioPlayerBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PodcastPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PodcastPlayerService::class.java), service.onBind(null)
        )
        val holder = PodcastPlayerHolder(app as Hilt_App)
        val connector = PlayerServiceConnector(app, holder)
        holder.serviceBinder = connector
        app.bindService(Intent(app, PodcastPlayerService::class.java), connector.connection, Context.BIND_AUTO_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        PlaybackUiState.playerState.value =
            PodcastPlayerState(0, listOf(PodcastPlayerItem("Episode 1", "Briefing", "", "http://localhost/episode-1.mp3")))

        val received = mutableListOf<String?>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.getStringExtra("actionname"))
            }
        }, IntentFilter("AudioPlayer"), Context.RECEIVER_NOT_EXPORTED)

        holder.refreshNotification()
        val actions = shadowOf(service).lastForegroundNotification.actions
        actions[1].actionIntent.send()
        actions[2].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("PLAY_PAUSE", "NEXT"), received)
    }
}
