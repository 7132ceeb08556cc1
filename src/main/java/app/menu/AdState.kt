package app.menu

import androidx.compose.runtime.MutableState

/** The state of the app's full-screen ads. */
class AdState(
    /** True from the moment an interstitial shows until it is dismissed or fails to show. */
    val isFullScreenAdShowing: MutableState<Boolean>
)
