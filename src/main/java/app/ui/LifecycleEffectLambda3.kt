/*
 * Composable content lambda that remembers one LifecycleObserverEffect for the current owner and
 * view model and hands it to v0_2.b together with owner.
 */
package app.ui

import app.home.viewmodel.LifecycleViewModel

class LifecycleEffectLambda3(
    private val owner: androidx.lifecycle.s_2,
    private val viewModel: LifecycleViewModel
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1703636921)
            // This compares instances, so a new viewModel or owner object rebuilds the effect even
            // if it is equal to the old one; otherwise the remembered effect is reused.
            val changed = composer.changedInstance(viewModel) or composer.changedInstance(owner)
            var effect = composer.rememberedValue()
            if (changed || effect === androidx.compose.runtime.Composer.Empty) {
                effect = LifecycleObserverEffect(owner, viewModel, 0)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            // effect keyed on the lifecycle owner
            androidx.compose.runtime.v0_2.b(owner, effect as (Any?) -> Any?, composer)
        }
        return Unit
    }
}
