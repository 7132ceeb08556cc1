/*
 * Composes every tab's content and shows only the one whose index equals the view model's
 * selectedIndex. The selected tab fades in, and a deselected tab disappears with no exit
 * animation.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.home.viewmodel.LiveScoreViewModel
import app.theme.LocalAppColors

@Composable
fun TabsContent(contents: List<@Composable () -> Unit>, pagerState: LiveScoreViewModel) {
    // Each tab gets its own AnimatedVisibility. Content is composed only while its index is
    // selected.
    contents.forEachIndexed { index, content ->
        val visible = pagerState.selectedIndex.intValue == index
        // remember keeps the same TabContentSemantics instance across recompositions of this loop.
        val properties = remember { TabContentSemantics }
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .semantics(mergeDescendants = false, properties = properties),
            enter = fadeIn(),
            exit = ExitTransition.None
        ) { content() }
    }
}
