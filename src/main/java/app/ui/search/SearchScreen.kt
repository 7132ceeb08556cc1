package app.ui.search

import androidx.compose.runtime.Composable
import app.search.SearchBar
import com.brivotor.core.util.getApiLinks

/** The search page over the first config's search link. */
@Composable
fun SearchScreen() {
    SearchBar(getApiLinks().searchScreen.orEmpty())
}
