/*
 * Renders the player screen for the activity's podcast player manager, passing the current
 * composer and zero explicitly as its trailing arguments.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.player.PlayerScreen

class AppHeaderContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlayerScreen(activity.podcastPlayerManager, currentComposer, 0)
    }
}
