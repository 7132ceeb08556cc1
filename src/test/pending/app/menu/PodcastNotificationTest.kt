package app.menu

import android.content.ComponentName
import android.os.Looper
import apiserver.ApiServer
import app.player.PodcastPlayerItem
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

@RunWith(RobolectricTestRunner::class)
class PodcastNotificationTest {

    @Test
    fun notificationActionsPauseAndSkipThePlayer() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            // The system's part of a bind: the running service hands out its binder.
            val service = Robolectric.buildService(PodcastPlayerService::class.java).create().get()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, PodcastPlayerService::class.java), service.onBind(null)
            )
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Playback lives on the podcast pages only: the listener opens a podcast category first.
            await { App.instance.state.currentRoute == Screen.Home.route }
            handleClickItem(ClickItemData(title = "Podcasts", external = "pdcategory://40"))
            await { App.instance.state.currentRoute == Screen.PodcastCategory().route }
            val episodes = (1..2).map {
                PodcastPlayerItem("Episode $it", "Briefing", "${server.url()}/media/p.png", "${server.url()}/media/episode-$it.mp3")
            }
            handleClickItem(
                ClickItemData(
                    external = "mp3://" + episodes[0].url,
                    externalList = episodes.map { "mp3://" + it.url },
                    playList = episodes.toMutableList(),
                )
            )
            val holder = activity.podcastPlayerManager
            await { holder.player.isPlaying && service.playerHelper === holder }

            holder.refreshNotification()
            val actions = shadowOf(service).lastForegroundNotification.actions
            actions[1].actionIntent.send()
            await { !holder.player.playWhenReady }

            actions[2].actionIntent.send()
            await { holder.player.currentMediaItem?.localConfiguration?.uri.toString() == episodes[1].url }
            assertEquals(1, PlaybackUiState.current().currentMediaIndex)
            await { holder.player.isPlaying }
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("not reached", done())
    }
}
