package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.viewinterop.NoOpUpdate
import com.brivotor.core.domain.model.AdUnit

/**
 * variant decides what content and state must be. For 0, content is a LazyListState and state is used
 * as an s1_2. Otherwise content is an AdUnit. A mismatch throws ClassCastException at the cast.
 */
class AdBannerContent(
    @JvmField val content: Any?,
    @JvmField val state: androidx.compose.runtime.MutableState<*>,
    @JvmField val variant: Int
) : Function2<Composer, Int, Unit> {
    companion object {
        /** Draws the ad unit's view; its load result lands in loadingState. */
        @Composable
        operator fun invoke(ad: AdUnit, loadingState: MutableState<Boolean>) {
            AdBannerContent(ad, loadingState, 1)(currentComposer, 0)
        }
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            // Lacks ListStateEffect, which stands nowhere.
            0 -> {}

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1891918115)
                    val adUnit = content as AdUnit
                    // The view factory is rebuilt when adUnit differs, which composer.changedInstance(adUnit)
                    // checks.
                    val invalid = composer.changedInstance(adUnit)
                    var factory = composer.rememberedValue()
                    val default = Composer.Empty
                    val adState = state
                    if (invalid || factory == default) {
                        factory = MultiActionLambda5(4, adUnit, adState)
                        composer.updateRememberedValue(factory)
                    }
                    val viewFactory = factory as Function1<Any?, Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1891911397)
                    // The update callback has no key, so it is created once and the stored
                    // instance is reused afterwards.
                    var update = composer.rememberedValue()
                    if (update == default) {
                        // Lacks StateCallbacks, which stands nowhere: the view stays as the factory made it.
                        update = NoOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val viewUpdate = update as Function1<Any?, Any?>
                    composer.endReplaceGroup()
                    androidx.compose.ui.viewinterop.a_2.b(viewFactory, null, viewUpdate, composer, 384, 2)
                }
            }
        }
    }
}
