package app.ui.list

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

/** The Quran page: the server's list behind the quran link. */
@Composable
fun ListScreen() {
    NewsMenu(getApiLinks().quranPage, Screen.Quran.title)
}
