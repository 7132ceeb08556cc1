/*
 * Composable that converts a pixel height to dp in the given measure scope. It passes that height
 * to the content as bottom-only padding and skips when nothing changed.
 */
package app.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.SubcomposeMeasureScope

internal class PaddedBoxLambda(
    private val measureScope: SubcomposeMeasureScope,
    private val padding: Int,
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Only the bottom edge is padded, by the given pixel height
        val paddingValues = PaddingValues(bottom = with(measureScope) { padding.toDp() })
        // The content receives the padding values as its first argument, with no change bits.
        content.invoke(paddingValues, composer, 0)
    }
}
