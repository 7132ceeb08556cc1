/*
 * Shows the player area, with the default AnimatedVisibility animation, only while the shared
 * playback state holds a non-null playlist.
 */
package com.brivotor.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.brivotor.core.util.PlaybackUiState

class AnimatedContentLambda(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AnimatedVisibility(PlaybackUiState.current().playlist != null) { AnimatedPlayerVisibilityContent(activity)(this) }
    }
}
