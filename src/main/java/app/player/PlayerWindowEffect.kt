/*
 * Acts as the body of a disposable effect that marks playback as active, keeps the window awake
 * and lets the sensor drive orientation when the session asks for auto-rotate. It resumes the
 * queue unless the widget config resumes outside, then hands every collaborator to PlayerDisposer,
 * which is returned as the effect's cleanup.
 */
package app.player

import android.content.pm.ActivityInfo
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.PlaybackUiState

class PlayerWindowEffect(
    private val window: Window,
    private val config: Config?,
    private val playerState: PlaybackUiState,
    private val lifecycleHolder: d5.u0_2,
    private val playerSession: FenbenixPlayerController
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        playerState.isPlaying = true
        // Keep the screen on while the player is shown
        window.addFlags(128)
        if (playerSession.autoRotate) {
            App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // With a null config or widget, the queue is not resumed here.
        config?.widget?.let { widgetConfig ->
            if (!widgetConfig.isResumeOutside) {
                playerState.queue?.resumePlayback()
            }
        }

        return app.player.PlayerDisposer(window, config, playerState, lifecycleHolder, playerSession)
    }
}
