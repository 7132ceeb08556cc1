package app.ui.feed

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

/** The live stream page: the server's list behind the live-stream category link. */
@Composable
fun FeedScreen() {
    NewsMenu(
        getApiLinks().categoryLiveStream,
        Screen.LiveStream.title,
        shimmerType = ShimmerType.LIVE_STREAM
    )
}
