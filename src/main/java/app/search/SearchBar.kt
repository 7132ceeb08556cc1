package app.search

import androidx.compose.runtime.Composable
import com.brivotor.core.ui.navigation.Screen
import app.ui.skeleton.ShimmerType
import app.home.NewsMenu

@Composable
fun SearchBar(text: String) {
    // A fresh Search screen is built only so its title can label the NewsMenu header.
    val screen = Screen.Search()
    NewsMenu(text, screen.title, shimmerType = ShimmerType.SEARCH)
}
