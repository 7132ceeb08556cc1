package story

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.menu.NetworkHelper

import com.brivotor.core.App

/**
 * Owns one ExoPlayer for its lifetime, mirrors its playing state into Compose state, and releases
 * the player when the view model is cleared.
 */
class StoryPlayerViewModel(networkHelper: NetworkHelper) : ViewModel() {

    /**
     * Updated only by the player listener below, so the UI can observe it.
     */
    val isPlaying: MutableState<Boolean> = mutableStateOf(false)
    var currentPageIndex: Int = 0
    var currentStoryIndex: Int = 0
    val player = run {
        val sendPlayIntent = App.themeMode

        val newPlayer = ExoPlayer.Builder(App.activity).build()

        // The callback fires on each play and pause transition, including buffering stalls.
        newPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isNowPlaying: Boolean) {
                isPlaying.value = isNowPlaying
            }
        })
        newPlayer
    }

    /**
     * release frees the player's resources, and the player cannot be used afterward.
     */
    override fun onCleared() {
        player.stop()
        player.release()
    }
}
