/*
 * Lazy list item body that ignores its item scope and renders the held content. It skips when the
 * change bits show nothing changed and the composer allows skipping.
 */
package app.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

internal class LazyItemLambda(private val content: ComposableLambda) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        content.invoke(composer, 0)
    }
}
