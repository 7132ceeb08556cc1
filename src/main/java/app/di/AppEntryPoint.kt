package app.di

import api.AppApi
import com.brivotor.core.util.PlaybackUiState

/**
 * What the app-wide component hands out through Hilt's entry points: the shared PlaybackUiState and the API.
 */
interface AppEntryPoint {
    fun playbackUiState(): PlaybackUiState
    fun appApi(): AppApi
}
