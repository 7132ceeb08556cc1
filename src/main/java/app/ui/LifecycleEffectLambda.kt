/*
 * Composable body that keeps one remembered observer for the pair of lifecycle owner and
 * LiveScoreViewModel. On every composition that is not skipped, it passes the owner and observer
 * to androidx.compose.runtime.v0_2.b.
 */
package app.ui

import androidx.compose.runtime.Composer

internal class LifecycleEffectLambda(
    private val owner: androidx.lifecycle.s_2,
    private val stateHolder: app.home.viewmodel.LiveScoreViewModel,
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt() and 0b11

        if (changed == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-312050279)
            val viewModel = stateHolder
            val keysChanged = composer.changedInstance(viewModel) or composer.changedInstance(owner)
            var remembered: Any? = composer.rememberedValue()

            // The observer is rebuilt when either instance changed or nothing is stored yet, so it
            // never holds an older owner or view model.
            if (keysChanged || remembered === Composer.Empty) {
                remembered = androidx.compose.foundation.lazy.layout.o1_2(2, owner, viewModel)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val observer = remembered as Function1<Any?, Any?>
            composer.endReplaceGroup()

            androidx.compose.runtime.v0_2.b(owner, observer, composer)
        }

        return Unit
    }
}
