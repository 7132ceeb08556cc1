/*
 * Holds a static composition local whose default comes from DefaultValueFactory(3).
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.DefaultValueFactory

object ContentComposableCache {
    val contentCache = staticCompositionLocalOf(DefaultValueFactory(3))
}
