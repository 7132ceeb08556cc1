package app.ui.broadcast

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks
import app.ui.skeleton.ShimmerType

object BroadcastCategoryPreview {
    // The broadcast category page: NewsMenu with the broadcast link and its placeholder.
    @Composable
    operator fun invoke() {
        NewsMenu(
            getApiLinks().categoryBroadcast,
            Screen.Broadcast.route,
            null,
            ShimmerType.BROADCAST
        )
    }

}
