/*
 * Shows the Discover screen by giving NewsMenu the discover category link, the Discover route and
 * the discover shimmer style.
 */
package app.discover

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

@Composable
fun DiscoverScreen() {
    NewsMenu(
        getApiLinks().categoryDiscover,
        Screen.Discover.route,
        shimmerType = ShimmerType.DISCOVER
    )
}
