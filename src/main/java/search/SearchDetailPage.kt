@file:JvmName("SearchDetailPages")

package search

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen

/** The search results of one query: the server's list behind the search-detail link. */
@Composable
fun SearchDetailPage(apiLink: String) {
    NewsMenu(apiLink, Screen.SearchDetail().title, shimmerType = ShimmerType.SEARCH_DETAIL)
}
