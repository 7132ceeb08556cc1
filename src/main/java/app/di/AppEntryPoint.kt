package app.di

import com.brivotor.core.util.PlaybackUiState

/**
 * What the app-wide component hands out through Hilt's entry points: the shared PlaybackUiState.
 */
interface AppEntryPoint {
    fun playbackUiState(): PlaybackUiState
}
