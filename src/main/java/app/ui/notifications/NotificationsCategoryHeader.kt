/*
 * Shows notifications through NewsMenu, passing the categoryNotifications link, or an empty string
 * when it is null, and the notification shimmer.
 */
package app.ui.notifications

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

@Composable
fun ShowCategoryNotifications() {
    NewsMenu(
        getApiLinks().categoryNotifications ?:"" , Screen.Notifications2.title, null, ShimmerType.NOTIFICATIONS)
}
