/*
 * Brings the system bars, the bar-visibility flags and the player's fullscreen button icon in line
 * with the shared enabled flag. PlayerContent calls updateIcon from an effect keyed on that flag,
 * so it runs again after each button toggle.
 */
package app.player

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.ui.R
import app.di.NavItems.Companion.items as bottomNavItems
import com.brivotor.core.App
import com.brivotor.core.util.PlaybackUiState

class FullscreenIconUpdater(
    private val state: PlaybackUiState,
    private val controller: WindowInsetsControllerCompat,
    private val v: FenbenixPlayerViewModel
) {
    suspend fun updateIcon() {
        val active = state.enabled.value
        val view = v.playerView
        // When enabled is true, the bars are shown and the enter icon is set; when it is false,
        // they are hidden and the exit icon is set.
        if (active) {
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.show(WindowInsetsCompat.Type.navigationBars())
            state.barsVisible.value = true
            // The bottom bar stays visible only if the current route is one of the bottom
            // navigation items.
            val defaultScreen = bottomNavItems.any { it.route == App.instance.state.currentRoute() }
            state.bottomBarVisible.value = defaultScreen
            // Without a PlayerView or the button, the safe calls skip the icon change.
            view?.findViewById<AppCompatImageButton>(R.id.exo_fullscreen)
                ?.setImageResource(R.drawable.exo_ic_fullscreen_enter)
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            state.barsVisible.value = false
            state.bottomBarVisible.value = false
            view?.findViewById<AppCompatImageButton>(R.id.exo_fullscreen)
                ?.setImageResource(R.drawable.exo_ic_fullscreen_exit)
        }
    }
}
