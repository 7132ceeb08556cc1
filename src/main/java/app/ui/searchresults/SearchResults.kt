package app.ui.searchresults

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks

/** The search results page: the server's list behind the search-detail link. */
@Composable
fun SearchResults() {
    NewsMenu(
        getApiLinks().detailSearchScreen,
        Screen.SearchDetail().title,
        shimmerType = ShimmerType.SEARCH_DETAIL
    )
}
