/*
 * Shows one composable from contents, chosen by the view model's pageSizeState integer, and
 * cross-fades over 50 ms whenever that integer changes, on the cached theme background. A negative
 * value draws a zero-size spacer instead of a page.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.viewmodel.LiveScoreViewModel
import app.ui.theme.ComposableCache

@Composable
fun AnimatedCountContent(
    countState: LiveScoreViewModel,
    contents: List<@Composable () -> Unit>
) {
    // Reading intValue here makes a change recompose this function, which hands AnimatedContent
    // its new target.
    val state = countState.pageSizeState.intValue
    val bg = ComposableCache.cachedComposable.current.backgroundColor
    AnimatedContent(
        targetState = state,
        modifier = Modifier.background(bg),
        transitionSpec = {
            fadeIn(tween(50)) togetherWith fadeOut(tween(50))
        }, label = ""
    ) { it ->
        if (it >= 0) {  // Index -1 için boş kutu döndür
            // The value must stay below contents.size: with three entries, a state of 3 throws
            // IndexOutOfBoundsException.
            contents[it].invoke()
        } else {
            Spacer(modifier = Modifier.size(0.dp)) // Görünmez bir alan
        }
    }
}
