package bookmark

import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.home.NewsMenu
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.updateBookmark
import com.google.gson.Gson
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

/**
 * An article saved with the bookmark item is listed by the bookmarks page of a later start; one removed stays removed;
 * another list leaves the saved ones as they are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookmarkListTest {

    @Test
    fun aBookmarkedArticleIsListedAfterARestart() = withServer { server ->
        // Saved on the article's page (not bookmarked yet), then a later start opens the bookmarks link.
        updateBookmark("news://105", false)
        updateBookmark("news://101", false)
        val activity = activityWithRoutes { composable<Screen.BookmarkArticle> {} }
        handleClickItem(ClickItemData("Bookmarks", "bookmarkarticle://v2/link/bookmarks"))
        val route = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.BookmarkArticle>()

        val (owner, models) = appViewModels()
        models[GlobalsViewModel::class.java]
        val list = models[NewsMenuViewModel::class.java]
        @Suppress("UNCHECKED_CAST")
        val params = Gson().fromJson(route.postParamsJson, Map::class.java) as Map<String, String>
        activity.setContentWithViewModels(owner) { BookmarkArticlePage(route.apiPath!!, route.pageTitle.orEmpty(), params) }
        settleUntil(sleepMillis = 20, idleMillis = 20) { list.dataList.value.any { it.news != null } }

        val listed = { list.dataList.value.flatMap { it.news.orEmpty() }.map { it.external } }
        assertEquals(server.requests().toString() + " " + list.uiState.value, listOf("news://101", "news://105"), listed())

        // Removed with the bookmark item of the article opened from the list, it is gone when the list shows again, and stays removed.
        updateBookmark("news://105", true)
        activity.setContentWithViewModels(owner) { BookmarkArticlePage(route.apiPath!!, route.pageTitle.orEmpty(), params) }
        settleUntil(sleepMillis = 20, idleMillis = 20) { listed() == listOf("news://101") }
        assertEquals(server.requests().toString(), listOf("news://101"), listed())
        assertEquals("\"news://101\",", Prefs.getPreferences().getString("BOOKMARK_AGENDA_NEW", ""))

        // A list asked for with other parameters (a category's) leaves the saved ids as they are.
        activity.setContentWithViewModels(owner) { NewsMenu("v2/link/category-world", "World", mapOf("tag" to "world")) }
        settleUntil(sleepMillis = 20, idleMillis = 20) { "news://116" in listed() }
        // The page draws the list it got.
        settleUntil(timeoutMillis = 500) { false }
        assertEquals("\"news://101\",", Prefs.getPreferences().getString("BOOKMARK_AGENDA_NEW", ""))
    }
}
