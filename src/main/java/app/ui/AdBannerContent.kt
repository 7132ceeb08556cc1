package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.AdUnit

/**
 * variant decides what content and state must be. For 0, content is an l0.k0_2 and state is used
 * as an s1_2. Otherwise content is an AdUnit. A mismatch throws ClassCastException at the cast.
 */
class AdBannerContent(
    @JvmField val content: Any?,
    @JvmField val state: androidx.compose.runtime.u1_2<*>,
    @JvmField val variant: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(112613237)
                    val listState = content as l0.k0_2
                    // ListStateEffect is rebuilt only when composer.changed(listState) is true or the
                    // slot holds Composer.Empty. Otherwise the stored one is reused.
                    val invalid = composer.changed(listState)
                    var g = composer.rememberedValue()
                    if (invalid || g == Composer.Empty) {
                        g = ListStateEffect(listState, state as androidx.compose.runtime.MutableIntState, null)
                        composer.updateRememberedValue(g)
                    }
                    val function = g as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()

                    androidx.compose.runtime.v0_2.c(composer, listState, function)
                }
            }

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
                        factory = AdViewCallbacks(4, adUnit, adState)
                        composer.updateRememberedValue(factory)
                    }
                    val viewFactory = factory as Function1<Any?, Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1891911397)
                    // The update callback has no key, so it is created once and the stored
                    // instance is reused afterwards.
                    var update = composer.rememberedValue()
                    if (update == default) {
                        update = StateCallbacks(adState, 3)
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
