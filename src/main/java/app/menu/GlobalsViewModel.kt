package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.JwPlayerViewModel
import app.ui.theme.ThemeColors
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.util.PlaybackUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The app-wide view model: its state is the one PlaybackUiState of the app, shared with MainActivity.
 */
@HiltViewModel
class GlobalsViewModel @Inject constructor(val uiState: PlaybackUiState) : ViewModel() {
    val state: PlaybackUiState get() = uiState
    val globalState: PlaybackUiState get() = uiState

    /** The colours that screens paint their backgrounds with. */
    val themeColors = ThemeColors()
    val colors: ThemeColors get() = themeColors
    val theme: ThemeColors get() = themeColors
    val appColors: ThemeColors get() = themeColors

    /** Whether a full-screen ad is on screen; the interstitial callbacks keep it. */
    val adState = AdState()

    /** Loads the interstitial that [interstitial] describes and shows it once loaded. */
    fun showInterstitial(interstitial: Interstitial?) {
        ShowInterstitialCoroutine(viewModelScope, interstitial, this).run()
    }

    /** Keeps one JW player playing: [player] pauses when another one has started after it. */
    fun observe(player: JwPlayerViewModel) {
        val last = uiState.playerEvent.value
        if (last != null && last !== player) {
            player.pause()
        }
    }
}
