package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

object ComposableCache {
    /**
     * Static local: providing a new value recomposes the whole provided subtree.
     */
    val cachedComposable = staticCompositionLocalOf { ThemeColors.light() }

    /** The theme's colours, as the push dialog reads them. */
    val localColors = LocalThemeColors
}
