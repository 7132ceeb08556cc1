/*
 * Composable body that wraps swipeable content in a Material3 Surface, applied to the child
 * modifier it receives. It reads the change bits for that modifier and skips when nothing changed.
 * Otherwise it builds a remembered SwipeableContentLambda from its held slots and passes it as the
 * Surface's content.
 */
package app.menu

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

internal class ChildModifierLambda(
    private val minWidth: Long,
    private val maxWidth: Long,
    private val clipEnabled: Boolean,
    private val slotCount: Int,
    private val leadingSlot: ComposableLambda,
    private val trailingSlot: ComposableLambda,
    private val titleSlot: ComposableLambda,
    private val actionSlot: ComposableLambda,
    private val bodySlot: ComposableLambda,
    private val wrapperConfig: DrawerSnackbarState,
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(childModifier: Modifier, composer: Composer, i: Int) {
        var modifierChildSharedLambda = i
        // When the caller left the modifier's change bits unset, this records 4 if the composer
        // sees the modifier as changed and 2 if not.
        if ((modifierChildSharedLambda and 6) == 0) {
            modifierChildSharedLambda =
                modifierChildSharedLambda or if (composer.changed(childModifier)) 4 else 2
        }
        // Skips only when the bits report the modifier unchanged and the composer allows skipping.
        if ((modifierChildSharedLambda and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val switchComposable = rememberComposableLambda(
            21536580,
            true,
            SwipeableContentLambda(
                clipEnabled,
                slotCount,
                leadingSlot,
                trailingSlot,
                titleSlot,
                actionSlot,
                bodySlot,
                wrapperConfig,
            ),
            composer,
        )
        // The mask (and 14) passes on only the modifier's change bits to Surface.
        Surface(
            childModifier, null, minWidth, maxWidth,
            0.0f, 0.0f, null, switchComposable, composer,
            (modifierChildSharedLambda and 14) or 12582912, 114
        )
    }
}
