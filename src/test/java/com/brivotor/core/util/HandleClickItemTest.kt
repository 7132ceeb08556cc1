package com.brivotor.core.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The link dispatcher: detail schemes open the slider, a scheme it doesn't know opens nothing, mail and web links go to Android. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HandleClickItemTest {

    @Before
    fun holdTheRoutes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        App.instance.navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = Screen.Home) {
                composable<Screen.Home> {}
                composable<Screen.VelroNix> {}
            }
        }
    }

    @Test
    fun detailLinkOpensTheSliderAndAnUnknownSchemeNothing() {
        val nav = App.instance.navController
        val home = nav.currentBackStackEntry
        handleClickItem(ClickItemData(external = "unknown://101"))
        assertSame(home, nav.currentBackStackEntry)

        handleClickItem(ClickItemData(external = "news://101", externalList = listOf("news://101", "news://102")))
        val slider = nav.currentBackStackEntry!!.toRoute<Screen.VelroNix>()
        assertEquals("news://101", slider.external)
        assertEquals(listOf("news://101", "news://102"), slider.externalList)
    }

    @Test
    fun mailAndWebLinksHandAnIntentToAndroid() {
        val app = shadowOf(App.instance)
        handleClickItem(ClickItemData(external = "mailto:desk@example.com?subject=Hi&body=Text"))
        val mail = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("desk@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        handleClickItem(ClickItemData(external = "https://example.com/page"))
        val web = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.com/page", web.dataString)
    }
}
