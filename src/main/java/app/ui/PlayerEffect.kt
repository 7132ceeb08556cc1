/*
 * Disposable effect body for the article player, which resumes playback when the view model is
 * flagged as playing; a second callback copies full-screen values into the view model's state.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.player.JwPlayerViewModel

class PlayerEffect(val playerHolder: JwPlayerViewModel) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        if (playerHolder.isPlaying)
            playerHolder.player?.play()
        // Cleanup on disposal is left to ArticlePlayerDisposable, which receives the same view
        // model.
        return ArticlePlayerDisposable(playerHolder)
    }
}

class PlayerEffect2(val playerHolder: JwPlayerViewModel) : (String) -> Unit {
    override fun invoke(valFullScreen: String) {
        playerHolder.fullScreenState.value = valFullScreen
    }
}
