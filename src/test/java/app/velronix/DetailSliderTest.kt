package app.velronix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import apiserver.ApiServer
import app.di.AppModule
import app.di.ComponentFactory
import app.di.ComponentModule
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import app.ui.compose.DetailViewModel
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.ApiLinks
import com.brivotor.core.domain.model.FirstConfigModel
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.handleClickItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.AuthorArchivePage
import java.time.Duration

/** A columnist's link opens the slider on that column, a swipe shows the next, and its author link opens the author's archive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DetailSliderTest {

    @Test
    fun theSliderSwipesToTheNextColumnAndItsAuthorLinkOpensTheArchive() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            App.activity = activity
            App.instance.firstConfig = FirstConfigModel(apiLinks = ApiLinks(
                detailColumnist = "v2/link/detail-columnist", authorArchive = "v2/link/author-archive"))
            val nav = NavHostController(activity).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = Screen.Home) {
                    composable<Screen.Home> {}
                    composable<Screen.VelroNix> {}
                    composable<Screen.AuthorArchive> {}
                }
            }
            App.instance.navController = nav
            handleClickItem(ClickItemData(external = "articlesource://501", externalList = listOf("articlesource://501", "articlesource://502")))
            val slider = nav.currentBackStackEntry!!.toRoute<Screen.VelroNix>()

            // The view models from the app's own providers, held where hiltViewModel() looks them up (a page's by its link and id).
            val module = AppModule(j_2(App.instance))
            val providers = ComponentModule(module, ComponentFactory(module)).buildMap()
            val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
            val models = ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = providers[modelClass]!!.get() as T
            })
            listOf(GlobalsViewModel::class.java, VelroNixViewModel::class.java, NewsMenuViewModel::class.java).forEach { models[it] }
            listOf("501", "502").forEach { models["v2/link/detail-columnist$it", DetailViewModel::class.java] }
            activity.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    VelroNix(slider.external!!, slider.externalList, slider.isComeFromNotify)
                }
            }
            val root = activity.window.decorView
            settleUntil { "Why the metro line matters" in shown(root) }
            assertTrue(shown(root).toString(), "Why the metro line matters" in shown(root))

            MainScope().launch { models[VelroNixViewModel::class.java].pagerState!!.scrollToPage(1) }
            val next = { shown(root).let { "What the rate decision means" in it && "Why the metro line matters" !in it } }
            settleUntil(next)
            assertTrue(shown(root).toString(), next())

            // The author cell of the column on screen.
            val author = nodes(root).first { label(it) == "Mehmet Kaya" && !it.boundsInWindow.isEmpty }
            generateSequence(author) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()
            val archive = nav.currentBackStackEntry!!.toRoute<Screen.AuthorArchive>()
            assertEquals(Screen.AuthorArchive("502", "Mehmet Kaya"), archive)

            activity.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { AuthorArchivePage(archive.authorId!!, archive.authorName!!) }
            }
            val columns = listOf("What the rate decision means", "Exports and the weak lira", "Cheaper fuel, for how long?")
            settleUntil { shown(root).containsAll(columns) }
            assertTrue(shown(root).toString(), shown(root).containsAll(columns))
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }

    /** Laid out first, as a frame would, so that the nodes are where the screen shows them. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    /** On screen: the slider's neighbour pages are composed too, clipped away to empty bounds. */
    private fun shown(root: View) = nodes(root).filter { !it.boundsInWindow.isEmpty }.map { label(it) }

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
