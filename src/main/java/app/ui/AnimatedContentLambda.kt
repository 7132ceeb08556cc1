/*
 * Renders the tab contents, with the view model, inside a themed surface after logging the
 * animated target state at debug level.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.brivotor.core.util.logDebug
import app.ui.skeleton.ThemedSurface
import app.home.viewmodel.LiveScoreViewModel

class AnimatedContentLambda(val animationState: LiveScoreViewModel, val contentList: List<@Composable () -> Unit>) {
    @Composable
    operator fun invoke(
        updatedContext: AnimatedContentScope,
        targetState:Int
    ) {
        logDebug(targetState.toString())
        ThemedSurface { TabsContent(contentList,animationState) }
    }
}
