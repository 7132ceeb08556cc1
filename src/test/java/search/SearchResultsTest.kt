package search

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
import app.search.SearchViewModel2
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.domain.model.ApiLinks
import com.brivotor.core.domain.model.FirstConfigModel
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A search for a word opens the search results page, which lists the server's items that contain the word. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchResultsTest {

    @Test
    fun aSearchListsTheServersMatchingItems() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            App.activity = activity
            App.instance.firstConfig = FirstConfigModel(apiLinks = ApiLinks(detailSearchScreen = "v2/link/search-detail"))
            App.instance.navController = NavHostController(activity).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = Screen.Home) {
                    composable<Screen.Home> {}
                    composable<Screen.SearchDetail> {}
                }
            }
            SearchViewModel2.submitSearch("opens")
            val link = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.SearchDetail>().apiLink!!

            // The results page, with its view models held where hiltViewModel() looks them up.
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
            val results = models[NewsMenuViewModel::class.java]
            activity.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { SearchDetailPage(link) }
            }
            val end = System.currentTimeMillis() + 30_000
            while (results.dataList.value.none { it.news != null } && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }

            val seen = server.requests().toString() + " " + results.uiState.value
            assertEquals(seen, "opens", server.requests("v2/link/search-detail").lastOrNull()?.params?.get("key"))
            assertEquals(listOf("102", "104", "122", "127"), results.dataList.value.flatMap { it.news.orEmpty() }.map { it.id })
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }
}
