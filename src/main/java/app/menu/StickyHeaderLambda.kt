/*
 * Sticky header body that ignores its scope and index and renders the held content. It skips when
 * the change bits show nothing changed and the composer allows skipping.
 */
package app.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

internal class StickyHeaderLambda(private val content: ComposableLambda) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(stickyHeader: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        content.invoke(composer, 0)
    }
}
