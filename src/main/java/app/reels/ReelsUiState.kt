/*
 * Reels screen state; defaults are no page, not loading, no error, in foreground and 1000 kbps.
 */
package app.reels

import com.brivotor.core.domain.model.PageData

data class ReelsUiState(
    val pageData: PageData? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isAppInForeground: Boolean = true,
    val downloadSpeedKbps: Int = 1000
)
