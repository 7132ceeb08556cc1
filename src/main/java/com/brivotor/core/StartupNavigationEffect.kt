/*
 * On each composition, compares the app's current route with the three podcast routes. When it
 * matches none of them, it stops the player and playback and clears the shared playlist.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState

class StartupNavigationEffect(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val routes = listOf(Screen.Podcast.route, Screen.PodcastCategory().route, Screen.PodcastDetail().route)
        // Leaving the podcast screens stops playback and clears the queue
        if (App.instance.state.currentRoute !in routes) {
            activity.podcastPlayerManager.player.stop()
            activity.podcastPlayerManager.stopPlayback()
            // A null playlist hides the animated player area and makes the service binder effect
            // release its binding.
            PlaybackUiState.playerState.value = PlaybackUiState.current().copy(playlist = null)
        }
    }
}
