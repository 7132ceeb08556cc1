/*
 * Draws the tab row's secondary indicator under the tab whose index indexState holds, with a
 * scaled thickness and the theme's indicator colour.
 */
package app.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors
import com.brivotor.core.util.scaledDp

class IndexedItemRenderer(private val indexState: MutableIntState) {
    @Composable
    operator fun invoke(videos: List<TabPosition>) {
        // Reading intValue during composition redraws the indicator when the index changes. An
        // index outside videos makes the list lookup throw IndexOutOfBoundsException.
        val currentPosition = videos[indexState.intValue]
        with(TabRowDefaults) {
            SecondaryIndicator(
                Modifier.tabIndicatorOffset(currentPosition),
                scaledDp(0.7f),
                LocalThemeColors.current.indicatorColor
            )
        }
    }
}
