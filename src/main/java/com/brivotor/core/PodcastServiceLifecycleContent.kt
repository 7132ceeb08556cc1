/*
 * Restarts the service binder effect whenever the shared playlist changes, so binding follows
 * whether a playlist is present.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.brivotor.core.util.PlaybackUiState

class PodcastServiceLifecycleContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val queue = PlaybackUiState.current().playlist
        LaunchedEffect(queue, PodcastServiceBinderEffect(activity))
    }
}
