package search

import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import app.search.SearchViewModel2
import com.brivotor.core.App
import com.brivotor.core.domain.model.ApiLinks
import com.brivotor.core.domain.model.FirstConfigModel
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.activityWithRoutes
import testing.appViewModels
import testing.setContentWithViewModels
import testing.settleUntil
import testing.withServer

/** A search for a word opens the search results page, which lists the server's items that contain the word, and sorts them on request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchResultsTest {

    @Test
    fun aSearchListsTheServersMatchingItems() = withServer { server ->
        val activity = activityWithRoutes { composable<Screen.SearchDetail> {} }
        App.instance.firstConfig = FirstConfigModel(apiLinks = ApiLinks(detailSearchScreen = "v2/link/search-detail"))
        SearchViewModel2.submitSearch("opens")
        val link = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.SearchDetail>().apiLink!!

        // The results page, with its view models held where hiltViewModel() looks them up.
        val (owner, models) = appViewModels()
        models[GlobalsViewModel::class.java]
        val results = models[NewsMenuViewModel::class.java]
        // The page's search tabs (search-detail.json) each look their view model up by tab link and index.
        listOf("search-detail", "videos", "galleries").forEachIndexed { i, page ->
            models["apilink:///v2/link/$page?key=opens#$i", NewsMenuViewModel::class.java]
        }
        val search = models[SearchViewModel2::class.java]
        activity.setContentWithViewModels(owner) { SearchDetailPage(link) }
        settleUntil(sleepMillis = 20, idleMillis = 20) { results.dataList.value.any { it.news != null } }

        val seen = server.requests().toString() + " " + results.uiState.value
        assertEquals(seen, "opens", server.requests("v2/link/search-detail").lastOrNull()?.params?.get("key"))
        assertEquals(listOf("102", "104", "122", "127"), results.dataList.value.flatMap { it.news.orEmpty() }.map { it.id })

        // Sorted oldest first in the sort sheet: the page asks again for the same key, with the sort.
        search.selectedSort.value = search.sortOptions[1]
        search.applySorting()
        settleUntil(sleepMillis = 20, idleMillis = 20) { server.requests("v2/link/search-detail").last().params["sort"] != null && results.dataList.value.any { it.news != null } }
        val sorted = server.requests("v2/link/search-detail").last().params
        assertEquals(server.requests().toString(), mapOf("key" to "opens", "sort" to "asc"), sorted)
        assertEquals(listOf("102", "104", "122", "127"), results.dataList.value.flatMap { it.news.orEmpty() }.map { it.id })
    }
}
