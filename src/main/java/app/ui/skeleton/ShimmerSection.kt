/*
 * Shows or hides an empty AnimatedVisibility with no enter or exit transitions, so changing
 * visible takes effect at once, and attaches a semantics modifier that does not merge descendants
 * and sets no properties.
 */
package app.ui.skeleton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

@Composable
fun ShimmerSection(visible: Boolean) {
    // The empty semantics block is remembered so the same lambda instance is passed to the
    // semantics modifier on every recomposition.
    val semanticsProperties = remember<SemanticsPropertyReceiver.() -> Unit> { {} }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.semantics(mergeDescendants = false, properties = semanticsProperties),
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
    }
}
