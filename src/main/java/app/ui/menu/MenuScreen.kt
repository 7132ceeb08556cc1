package app.ui.menu

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

/** The galleries page: the server's list behind the gallery category link. */
@Composable
fun MenuScreen() {
    NewsMenu(
        getApiLinks().categoryGallery,
        Screen.Galleries.title,
        shimmerType = ShimmerType.GALLERY
    )
}
