package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.ComposableSupplierLambda

object ComposableCache {
    /**
     * Static local: providing a new value recomposes the whole provided subtree.
     */
    val cachedComposable = staticCompositionLocalOf(ComposableSupplierLambda(2) as () -> ThemeColors)

    /** The theme's colours, as the push dialog reads them. */
    val localColors = LocalThemeColors
}
