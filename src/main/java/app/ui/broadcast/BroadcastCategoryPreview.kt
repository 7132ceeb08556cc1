/*
 * Shows the category page for broadcasts, passing it the broadcast API link, the broadcast route
 * and the broadcast shimmer type. The call sits inside a restart group so Compose can rerun it on
 * its own.
 */
package app.ui.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import category.CategoryPageKt.CategoryPage as NewsMenu
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks
import app.ui.skeleton.ShimmerType

object BroadcastCategoryPreview {
    // The broadcast category page, as the navigation graph calls it.
    @Composable
    operator fun invoke() = renderBroadcastCategory(0, currentComposer)

    @Suppress("UNCHECKED_CAST")
    fun renderBroadcastCategory(changed: Int, composer: Composer) {
        val restartComposer = composer.startRestartGroup(-1689513385)
        // Any nonzero changed flag forces the body to run.
        if (changed == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            NewsMenu(
                384,
                // Default mask: only queryParams (bit 4) takes its default, so the broadcast placeholder shows.
                4,
                restartComposer,
                getApiLinks().categoryBroadcast,
                Screen.Broadcast.route,
                null,
                ShimmerType.BROADCAST
            )
        }
        // endRestartGroup returns null when the body read no state. Otherwise the BroadcastLambda
        // is kept and calls renderBroadcastCategory again with the composer it is given on
        // recomposition.
        restartComposer.endRestartGroup()?.updateScope(BroadcastLambda(changed) as (Composer, Int) -> Unit)
    }

}
