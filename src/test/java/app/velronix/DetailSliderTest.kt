package app.velronix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import app.ui.compose.DetailViewModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.AuthorArchivePage
import testing.activityWithRoutes
import testing.appViewModels
import testing.click
import testing.label
import testing.nodes
import testing.setContentWithViewModels
import testing.settleUntil
import testing.withServer

/** A columnist's link opens the slider on that column, a swipe shows the next, its author link opens the author's archive, and a link that arrives while the slider is open opens on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DetailSliderTest {

    @Test
    fun theSliderSwipesToTheNextColumnAndItsAuthorLinkOpensTheArchive() = withServer {
        val activity = activityWithRoutes {
            composable<Screen.VelroNix> {}
            composable<Screen.AuthorArchive> {}
        }
        App.instance.firstConfig = FirstConfigModel(apiLinks = ApiLinks(
            detailColumnist = "v2/link/detail-columnist", authorArchive = "v2/link/author-archive", detailNews = "v2/link/detail-news"))
        val nav = App.instance.navController
        handleClickItem(ClickItemData(external = "articlesource://501", externalList = listOf("articlesource://501", "articlesource://502")))
        val slider = nav.currentBackStackEntry!!.toRoute<Screen.VelroNix>()
        val sliderKey = slider.external + slider.externalList

        // The view models from the app's own providers, held where hiltViewModel() looks them up (a page's by its link and id).
        val (owner, models) = appViewModels()
        listOf(GlobalsViewModel::class.java, NewsMenuViewModel::class.java).forEach { models[it] }
        models[sliderKey, VelroNixViewModel::class.java]
        listOf("501", "502").forEach { models["v2/link/detail-columnist$it", DetailViewModel::class.java] }
        models["v2/link/detail-news125", DetailViewModel::class.java]
        val shownSlider = mutableStateOf(slider)
        val sliderContent: @Composable () -> Unit = { shownSlider.value.let { VelroNix(it.external!!, it.externalList, it.isComeFromNotify) } }
        activity.setContentWithViewModels(owner, sliderContent)
        val root = activity.window.decorView
        settleUntil(sleepMillis = 20, idleMillis = 20) { "Why the metro line matters" in shown(root) }
        assertTrue(shown(root).toString(), "Why the metro line matters" in shown(root))

        MainScope().launch { models[sliderKey, VelroNixViewModel::class.java].pagerState!!.scrollToPage(1) }
        val next = { shown(root).let { "What the rate decision means" in it && "Why the metro line matters" !in it } }
        settleUntil(sleepMillis = 20, idleMillis = 20, done = next)
        assertTrue(shown(root).toString(), next())

        // The author cell of the column on screen.
        click(nodes(root).first { label(it) == "Mehmet Kaya" && !it.boundsInWindow.isEmpty })
        val archive = nav.currentBackStackEntry!!.toRoute<Screen.AuthorArchive>()
        assertEquals(Screen.AuthorArchive("502", "Mehmet Kaya"), archive)

        activity.setContentWithViewModels(owner) { AuthorArchivePage(archive.authorId!!, archive.authorName!!) }
        val columns = listOf("What the rate decision means", "Exports and the weak lira", "Cheaper fuel, for how long?")
        settleUntil(sleepMillis = 20, idleMillis = 20) { shown(root).containsAll(columns) }
        assertTrue(shown(root).toString(), shown(root).containsAll(columns))

        // Back on the slider, still on its second column, a link arrives: the slider's screen opens it, a slider of one.
        nav.popBackStack()
        activity.setContentWithViewModels(owner, sliderContent)
        settleUntil(sleepMillis = 20, idleMillis = 20, done = next)
        handleClickItem(ClickItemData(external = "news://125", externalList = listOf("news://125")))
        assertEquals(1, nav.currentBackStack.value.count { it.destination.hasRoute<Screen.VelroNix>() })
        shownSlider.value = nav.currentBackStackEntry!!.toRoute<Screen.VelroNix>()
        settleUntil(sleepMillis = 20, idleMillis = 20) { "Internet speeds double in rural areas" in shown(root) }
        assertTrue(shown(root).toString(), "Internet speeds double in rural areas" in shown(root))
    }

    /** On screen: the slider's neighbour pages are composed too, clipped away to empty bounds. */
    private fun shown(root: android.view.View) = nodes(root).filter { !it.boundsInWindow.isEmpty }.map { label(it) }
}
