/*
 * Composable body run with a visibility scope, a Composer and change flags, which decides whether
 * to recompose. When it does, it remembers a transition effect for the current key and stores the
 * scope's target size state under that key in the transition scope's map. It then calls the
 * content with a remembered ContentScope. The two rememberedValue reads are positional, effect
 * first and content scope second, so their order must stay fixed across recompositions.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.v0_2
import composable.ContentLambda

class AnimatedVisibilityContentFunction(
    val items: SnapshotStateList<Any>,
    val key: Any,
    val scope: AnimatedContentTransitionScopeImpl<Any>,
    val content: ContentLambda
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val visibilityScope = p1 as VisibilityScope
        val composer = p2 as androidx.compose.runtime.Composer
        var changed = (p3 as Number).toInt()
        // When neither bit in 6 is set, no change information came in for the scope. The composer
        // is then asked directly, by equality or by instance when bit 8 is set, and 4 or 2 is
        // merged into the flags.
        if ((changed and 6) == 0) {
            val scopeChanged = if ((changed and 8) == 0) composer.changed(visibilityScope) else composer.changedInstance(visibilityScope)
            changed = changed or (if (scopeChanged) 4 else 2)
        }
        // The body runs unless the 0x13 bits read exactly 18. Otherwise the call goes straight to
        // composer.skipToGroupEnd().
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val state = items
            val stateChanged = composer.changed(state)
            val currentKey = key
            val keyChanged = stateChanged or composer.changedInstance(currentKey)
            val transitionScope = scope
            val anyChanged = keyChanged or composer.changedInstance(transitionScope)
            // A change in any of the three inputs, or an empty slot, rebuilds the effect;
            // otherwise the same instance is reused.
            var effect = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The effect is created again whenever the list, the key or the scope changes
            if (anyChanged || effect === empty) {
                effect = TransitionEffectFunction(state, 0, currentKey, transitionScope)
                composer.updateRememberedValue(effect)
            }
            v0_2.b(visibilityScope, effect as (Any?) -> Any?, composer)
            // The cast requires a VisibilityScopeImpl. Each executed run overwrites the map entry,
            // so the key points at the current target size state.
            val targetSizeMap = transitionScope.d
            targetSizeMap.set(currentKey, (visibilityScope as VisibilityScopeImpl).targetSizeState)

            // Unlike the effect, the ContentScope is built only when its slot is empty, not when
            // the visibility scope changes.
            var contentScope = composer.rememberedValue()
            if (contentScope === empty) {
                contentScope = ContentScope(visibilityScope)
                composer.updateRememberedValue(contentScope)
            }
            // The content receives 0 as its change flags.
            content.invoke(contentScope as ContentScope, currentKey, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
