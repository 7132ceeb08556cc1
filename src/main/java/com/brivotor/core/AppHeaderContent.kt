package com.brivotor.core

import androidx.compose.runtime.Composable
import player.PodcastPlayerBar

class AppHeaderContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Top row of the player panel, driven by the shared player holder.
        PodcastPlayerBar(activity.podcastPlayerManager)
    }
}
