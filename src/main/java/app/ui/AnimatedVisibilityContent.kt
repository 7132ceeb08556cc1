/*
 * Renders WeatherList for the given HomeStateViewModel as the content of an AnimatedVisibility
 * block.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.home.viewmodel.HomeStateViewModel

class AnimatedVisibilityContent(
    private val content: HomeStateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        WeatherList(content)
    }
}
