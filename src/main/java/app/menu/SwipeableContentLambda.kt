/*
 * Surface content that builds a remembered ContentSlotLambda handing the drawer's snackbar host
 * state to the body slot. It then renders RemindDialogContent with the other slots and that
 * wrapped body.
 */
package app.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

internal class SwipeableContentLambda(private val enabled: Boolean, private val slotCount: Int, private val leadingSlot: ComposableLambda, private val trailingSlot: ComposableLambda, private val titleSlot: ComposableLambda, private val actionSlot: ComposableLambda, private val bodySlot: ComposableLambda, private val wrapperConfig: DrawerSnackbarState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The fixed key lets the composer reuse the same wrapped lambda between recompositions.
        val composableLambda = rememberComposableLambda(211047488, true, ContentSlotLambda(bodySlot, wrapperConfig), composer)
        // The wrapped body goes in fifth position, between trailingSlot and titleSlot.
        RemindDialogContent(
            enabled,
            slotCount,
            leadingSlot,
            trailingSlot,
            composableLambda,
            titleSlot,
            actionSlot,
            composer,
            0x6000,
        )
    }
}
