/*
 * Cleans up after the player composable leaves composition by acting as the DisposableEffect
 * result that PlayerContent returns. When the widget config has isResumeOutside set to false, it
 * detaches the player view through the view model and swaps the parent's children for a 1x1
 * placeholder. In every case it then clears keep-screen-on on the window and marks the shared UI
 * state as disposed.
 */
package app.player

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.brivotor.core.domain.model.Config
import app.menu.GlobalsViewModel

class PlayerDisposable(
    private val config: Config?,
    private val viewModel: JwPlayerViewModel,
    private val window: Window?,
    private val onPlayerViewModel: GlobalsViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        // A null config, a null widget or a null isResumeOutside makes this comparison false, so
        // the view is left where it is in all of those cases.
        if (config?.widget?.isResumeOutside == false) {
            viewModel.removePlayerView()
            // The parent is read after removePlayerView runs, so the placeholder step happens only
            // if the view is still attached at that point.
            val parent = viewModel.playerView?.parent as ViewGroup?
            if (parent != null) {
                try {
                    // Replace the player with a 1x1 placeholder view
                    parent.removeAllViews()
                    parent.addView(View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            1,
                            1
                        )
                    })

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onPlayerViewModel.uiState.playerDisposed.value = true
    }

}
