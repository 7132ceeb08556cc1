/*
 * Drives the consent popup under Robolectric. The first test composes gdprPopup in a bare
 * activity, opens its Settings, ticks the checkbox before the Statistics label and saves with
 * "Kaydet", then reads the stored preferences and the popup's state. The second starts the app at
 * Home against a server, opens the privacy link's page, and checks that the activity's back
 * returns to the popup, which "Kapat" then closes. The helpers flush Compose state and idle the
 * main looper after each click, so the next read of the nodes sees its effect.
 */
package consent

import androidx.compose.runtime.snapshots.Snapshot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.domain.model.Gdpr
import com.brivotor.core.domain.model.GdprKvkk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.nodes
import testing.open
import testing.settleUntil
import testing.startAtHome
import testing.texts
import testing.windows
import testing.withServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ConsentPopupTest {
    /**
     * sendApplyNotifications hands state writes made outside composition on to recomposition, and
     * idling the main looper then runs the queued work.
     */
    private fun idle() = Snapshot.sendApplyNotifications().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Gives an empty list for a node with no Text property.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(node: SemanticsNode) {
        testing.click(node)
        idle()
    }

    @Test
    fun saveStoresTheChoiceAndThatThePopupWasShown() {
        val popupState = mutableStateOf(true)
        val kvkk = GdprKvkk(gdpr = Gdpr(title = "Privacy"), countryList = "DE")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { if (popupState.value) gdprPopup(kvkk, popupState) {} }
        idle()

        click(nodes(*windows()).first { "Settings" in texts(it) })
        val all = nodes(*windows())
        // The Statistics checkbox is the last toggleable node before the first node that shows
        // "Statistics". If that label is absent, indexOfFirst gives -1 and subList throws. If no
        // toggleable node comes before it, last throws.
        click(all.subList(0, all.indexOfFirst { "Statistics" in texts(it) })
            .last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        click(nodes(*windows()).first { "Kaydet" in texts(it) })

        val preferences = Prefs.getPreferences()
        // Each default is the opposite of the expected value, so a key that was never stored fails
        // its assertion: stats ticked is true, while targeting left unticked and the first-show
        // flag are false.
        assertEquals(true, preferences.getBoolean("KVKK_STATS_IS_ACTIVE", false))
        assertFalse(preferences.getBoolean("KVKK_TARGETING_IS_ACTIVE", true))
        assertFalse(preferences.getBoolean("KVKK_IS_FIRST_SHOW", true))
        // The popup shows only while popupState is true, so false here means saving closed it.
        assertFalse(popupState.value)
    }

    @Test
    fun theLinkOpensItsPageOverHomeAndTheBackKeyReturnsToThePopupToClose() = withServer {
        val (activity, root) = startAtHome()
        open(root, "Read the privacy policy", "Privacy policy")

        // The activity's own back, as the device's back key reaches it: during the first show it quits unless a page is open.
        activity.onBackPressed()
        // Waits until the policy page's heading is gone, then checks that the popup shows again.
        settleUntil { "Privacy policy" !in texts(root) }
        assertTrue("Personal data notice" in texts(root))
        testing.click(root, "Kapat")
        settleUntil { "Personal data notice" !in texts(root) }
        assertFalse("Personal data notice" in texts(root))
    }
}
