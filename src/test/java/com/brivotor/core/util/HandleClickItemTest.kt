/*
 * Exercises handleClickItem, which reads a ClickItemData's external link and either navigates the
 * app's NavController or starts an Android activity. holdTheRoutes registers every route the
 * dispatcher may reach before each test, so navigation never fails for lack of a destination.
 * eachSchemeOpensItsScreen pairs each link with its expected route object and a reader that
 * decodes the current back stack entry. If the route type is wrong, the reader yields the raw
 * route string, which then fails the equality check. The intent test reads started activities from
 * the application shadow in the order they were started.
 */
package com.brivotor.core.util

import android.content.Intent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.StoryScreenParams
import com.google.gson.Gson
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.activityWithRoutes

/** The link dispatcher: detail schemes open the slider, a scheme it doesn't know opens nothing, mail and web links go to Android. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HandleClickItemTest {

    @Before
    fun holdTheRoutes() {
        // Composable routes get empty bodies, and PlayerDialog, FullImage and ErrorDialog are
        // registered as dialog destinations.
        activityWithRoutes {
            composable<Screen.VelroNix> {}
            composable<Screen.Category> {}
            composable<Screen.Reels> {}
            composable<Screen.SourceDetail> {}
            composable<Screen.Search> {}
            composable<Screen.SearchDetail> {}
            composable<Screen.BookmarkArticle> {}
            composable<Screen.PodcastCategory> {}
            composable<Screen.PodcastDetail> {}
            composable<Screen.AuthorArchive> {}
            composable<Screen.WebView2> {}
            composable<Screen.Settings2> {}
            composable<Screen.JwPlayerScreen> {}
            composable<Screen.Story> {}
            dialog<Screen.PlayerDialog> {}
            dialog<Screen.FullImage> {}
            dialog<Screen.ErrorDialog> {}
        }
    }

    @Test
    fun detailLinkOpensTheSliderAndAnUnknownSchemeNothing() {
        val nav = App.instance.navController
        // This is the top entry before any click. An unknown scheme must leave this exact instance
        // on top, hence assertSame rather than equality.
        val home = nav.currentBackStackEntry
        handleClickItem(ClickItemData(external = "unknown://101"))
        assertSame(home, nav.currentBackStackEntry)

        // The whole list goes into the slider's route along with the clicked link.
        handleClickItem(ClickItemData(external = "news://101", externalList = listOf("news://101", "news://102")))
        val slider = nav.currentBackStackEntry!!.toRoute<Screen.VelroNix>()
        assertEquals("news://101", slider.external)
        assertEquals(listOf("news://101", "news://102"), slider.externalList)
    }

    /** Each scheme that names a screen opens that screen with the link's rest (and the item's title where it takes one). */
    @Test
    fun eachSchemeOpensItsScreen() {
        // The same params instance goes into every click and is also serialized for the expected
        // Story route, so both sides hold the same JSON.
        val story = StoryScreenParams(emptyList(), 0)
        listOf(
            opens("apilink:///v2/link/category-world", Screen.Category("v2/link/category-world", "T")),
            opens("reels://v1", Screen.Reels),
            opens("editor://7", Screen.SourceDetail("7", "T")),
            opens("search://v2/link/search", Screen.Search("v2/link/search")),
            opens("searchdetail://v2/link/search-detail", Screen.SearchDetail("v2/link/search-detail")),
            opens("bookmarkarticle://v2/link/bookmarks", Screen.BookmarkArticle("v2/link/bookmarks", "T", "{\"ids\":\";\"}")),
            opens("pdcategory://4", Screen.PodcastCategory("4", "T")),
            opens("podcast://5", Screen.PodcastDetail("5", "T")),
            opens("articlesourcedetail://501", Screen.AuthorArchive("501", "T")),
            opens("internal://https://example.com/a", Screen.WebView2("https://example.com/a")),
            opens("popupvideo://v9", Screen.PlayerDialog("v9")),
            opens("page://settings", Screen.Settings2),
            opens("image://https://example.com/p.png", Screen.FullImage("https://example.com/p.png")),
            opens("error://log", Screen.ErrorDialog("log")),
            opens("livestream://https://example.com/live.m3u8", Screen.JwPlayerScreen("https://example.com/live.m3u8")),
            opens("story://1", Screen.Story(Gson().toJson(story))),
            opens("album://3", Screen.VelroNix("album://3", listOf("album://3"))),
            opens("fotohaber://3", Screen.VelroNix("fotohaber://3", listOf("fotohaber://3"))),
            opens("video://3", Screen.VelroNix("video://3", listOf("video://3"))),
        ).forEach { (link, expected, read) ->
            handleClickItem(ClickItemData(title = "T", external = link, externalList = listOf(link), storyParams = story))
            // The link is the assertion message, so a failing case names its scheme.
            assertEquals(link, expected, read(App.instance.navController.currentBackStackEntry!!))
        }
    }

    /**
     * Reified T lets the reader check the destination's route class before decoding it; on a
     * mismatch the route string is returned instead.
     */
    private inline fun <reified T : Screen> opens(link: String, screen: T) =
        Triple(link, screen) { entry: NavBackStackEntry -> if (entry.destination.hasRoute<T>()) entry.toRoute<T>() else entry.destination.route }

    @Test
    fun mailAndWebLinksHandAnIntentToAndroid() {
        // nextStartedActivity takes the oldest started intent not yet read, so the two reads below
        // see the mail intent first and the web intent second.
        val app = shadowOf(App.instance)
        // The mailto query is split: the address goes into EXTRA_EMAIL as an array and the subject
        // into EXTRA_SUBJECT; the body is not asserted.
        handleClickItem(ClickItemData(external = "mailto:desk@example.com?subject=Hi&body=Text"))
        val mail = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("desk@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // A plain https link matches no app scheme and is handed to ACTION_VIEW with the URL
        // unchanged.
        handleClickItem(ClickItemData(external = "https://example.com/page"))
        val web = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.com/page", web.dataString)
    }
}
