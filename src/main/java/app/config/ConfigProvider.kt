/*
 * A single-method contract that hands callers a PlaybackUiState.
 */
package app.config

import com.brivotor.core.util.PlaybackUiState

interface ConfigProvider {
    fun getConfig(): PlaybackUiState
}
