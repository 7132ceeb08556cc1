/*
 * Draws a page's lifecycle hookup during composition. It keeps one LifecycleObserverEffect in the
 * composition's remembered slot, builds it again when any input changed, and passes it to
 * DisposableEffect keyed only on the lifecycle owner. So the observer is registered again only
 * when the owner changes.
 */
package app.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.brivotor.core.domain.model.Config

class JwPlayerLifecycleEffect(
    val lifecycleOwner: LifecycleOwner,
    val index: Int,
    val state: androidx.compose.foundation.pager.PagerState,
    val playerController: JwPlayerViewModel,
    val config: Config,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the caller reports nothing changed and the composer allows skipping, the whole
        // group is skipped and the earlier effect stays in place.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1239701310)
            // The observer effect is only rebuilt when one of its inputs changed
            val invalid = composer.changed(index) or composer.changed(state) or
                composer.changedInstance(playerController) or composer.changedInstance(config) or
                composer.changedInstance(lifecycleOwner)
            var effect = composer.rememberedValue()
            // Composer.Empty marks a slot that was never filled, so the first composition always
            // builds the effect.
            if (invalid || effect === Composer.Empty) {
                effect = LifecycleObserverEffect(lifecycleOwner, index, state, playerController, config)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            // The effect is cast to the receiver-lambda type that DisposableEffect expects.
            DisposableEffect(
                lifecycleOwner,
                effect as DisposableEffectScope.() -> DisposableEffectResult,
                composer
            )
        }
    }
}
