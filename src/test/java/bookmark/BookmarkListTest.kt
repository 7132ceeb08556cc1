package bookmark

import androidx.compose.runtime.snapshots.Snapshot
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import apiserver.ApiServer
import app.di.AppModule
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.updateBookmark
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** An article saved with the bookmark item is listed by the bookmarks page of a later start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookmarkListTest {

    @Test
    fun aBookmarkedArticleIsListedAfterARestart() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            // Saved on the article's page (not bookmarked yet), then a later start opens the bookmarks link.
            updateBookmark("news://105", false)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            App.activity = activity
            App.instance.navController = NavHostController(activity).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = Screen.Home) {
                    composable<Screen.Home> {}
                    composable<Screen.BookmarkArticle> {}
                }
            }
            handleClickItem(ClickItemData("Bookmarks", "bookmarkarticle://v2/link/bookmarks"))
            val route = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.BookmarkArticle>()

            val module = AppModule(j_2(App.instance))
            val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
            val models = ViewModelProvider(owner, viewModelFactory {
                initializer { GlobalsViewModel(PlaybackUiState()) }
                initializer {
                    NewsMenuViewModel(module.DataSource.get()).apply {
                        networkHelper = module.AndroidDataView.get()
                        mainRepository = module.DataSource.get()
                    }
                }
            })
            models[GlobalsViewModel::class.java]
            val list = models[NewsMenuViewModel::class.java]
            @Suppress("UNCHECKED_CAST")
            val params = Gson().fromJson(route.postParamsJson, Map::class.java) as Map<String, String>
            activity.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    BookmarkArticlePage(route.apiPath!!, route.pageTitle.orEmpty(), params)
                }
            }
            val end = System.currentTimeMillis() + 30_000
            while (list.dataList.value.none { it.news != null } && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }

            assertEquals(server.requests().toString() + " " + list.uiState.value, listOf("news://105"), list.dataList.value.flatMap { it.news.orEmpty() }.map { it.external })
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }
}
