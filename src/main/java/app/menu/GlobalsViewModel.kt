package app.menu

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.JwPlayerViewModel
import app.ui.theme.DarkThemeColors
import app.ui.theme.ThemeColors
import com.brivotor.core.App
import app.config2.SettingKey
import app.ui.settings.NavBarSlot
import com.brivotor.core.domain.model.LayoutConfig
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.isDarkTheme
import config.ThemeType
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.util.PlaybackUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The app-wide view model: its state is the one PlaybackUiState of the app, shared with MainActivity.
 */
@HiltViewModel
class GlobalsViewModel @Inject constructor(val uiState: PlaybackUiState) : ViewModel() {
    /** For screens that ask with viewModel(): the same app-wide state, from the app's component. */
    constructor() : this((App.instance.generatedComponent() as app.di.AppModule).playbackUiState())

    val state: PlaybackUiState get() = uiState
    val globalState: PlaybackUiState get() = uiState

    /** The colours that screens paint their backgrounds with: the dark set in dark mode. */
    val themeColors: ThemeColors get() = if (isDarkTheme()) DarkThemeColors else ThemeColors()
    val colors: ThemeColors get() = themeColors
    val theme: ThemeColors get() = themeColors
    val appColors: ThemeColors get() = themeColors

    /** Whether a full-screen ad is on screen; the interstitial callbacks keep it. While one is, videos pause. */
    val adState = AdState(uiState.blocksPlayback)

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

    /** The settings page's top bar, with the settings title, goes into the main scaffold. */
    fun updateNavBar(config: NavBarConfig?) {
        uiState.topBar.value = { NavBarSlot(config) }
    }

    /**
     * A settings switch was tapped. The theme switch flips the theme (kept as APP_THEME) and
     * repaints the page's background from [config]; the notify switch opens the app's
     * notification settings of the system.
     */
    fun onSettingSwitchClick(type: String, config: LayoutConfig?) {
        when (type) {
            SettingKey.SWITCH_THEME.value -> {
                val theme = if (isDarkTheme()) ThemeType.Light.name else ThemeType.Dark.name
                Prefs.putPreference("APP_THEME", theme, Prefs.preferences)
                App.themeMode.value = theme
                config?.let { uiState.backgroundColor = getThemeColor(it.bgColorDark, it.bgColorLight) }
            }
            SettingKey.SWITCH_NOTIFY.value -> App.instance.startActivitySafely(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, App.instance.packageName)
            )
        }
    }

    /** Back on a page of the detail slider ([key] names the slider's links): the slider closes. */
    fun onBackPressed(key: String) {
        App.instance.navigator.popBackStack()
    }
}
