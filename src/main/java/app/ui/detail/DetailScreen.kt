package app.ui.detail

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

/** The intro page: the server's list behind the intro link. */
@Composable
fun DetailScreen() {
    NewsMenu(getApiLinks().introScreen, Screen.Intro.title)
}
