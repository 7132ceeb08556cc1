/*
 * Emits one menu entry for each string in items. Each entry has a label and a remembered click
 * action that captures the selector, the item and the expanded state.
 */
package app.ui

import app.home.viewmodel.OptionSelector

internal class DropdownMenuItemsLambda(
    val expanded: androidx.compose.runtime.MutableState<Boolean>,
    val selection: OptionSelector,
    val items: List<String>
) : (j0.q_2, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(scope: j0.q_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // When (changed and 17) equals 16 and composer.skipping is true, the whole item list is skipped
        // through composer.skipToGroupEnd().
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (item in items) {
                val label = s1.e_2.b(-287177561, TextLabel(item), composer)
                // Each item gets its own replace group, so the remembered action below is kept
                // separately for each item.
                composer.startReplaceGroup(390336430)
                // Using or instead of || runs all three changed checks on every pass, which keeps
                // the composer's recorded values in step.
                val invalid: Boolean = composer.changedInstance(selection) or composer.changed(item) or composer.changed(expanded)
                var onClick: Any? = composer.rememberedValue()
                // A new SelectOptionAction is built only when an input changed or nothing has been
                // remembered yet; otherwise the stored action is reused.
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = SelectOptionAction(selection, 0, item, expanded)
                    composer.updateRememberedValue(onClick)
                }

                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                i1.u_2.b(label, onClick as () -> Unit, null, null, false, null, null, composer, 6, 508)
            }
        }
    }
}
