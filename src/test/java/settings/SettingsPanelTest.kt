/*
 * Tests the development settings panel. Before each test, the panel's code is set in
 * RemoteSettings, the panel is composed in a bare activity bound to showDialog, and the matching
 * code is typed and confirmed, so each test starts on the unlocked settings. Tests then pick an
 * app mode, tick switches, or reopen with a wrong code, and read what Prefs stored. The helpers
 * find nodes by text across every window and idle after each action.
 */
package settings

import androidx.compose.runtime.snapshots.Snapshot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.menu.Prefs
import com.brivotor.core.App
import common.RemoteSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.windows

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsPanelTest {
    /**
     * Shared with SettingsPanel, which is expected to set it to false on Save.
     */
    private val showDialog = mutableStateOf(true)

    @Before
    fun openDialog() {
        // The development panel's code, as Splash stores it from the first config.
        RemoteSettings.developmentPanelPassword = "1234"
        open(showDialog, "1234")
    }

    /** Shows a settings dialog, types [code] into its code field and presses OK. */
    private fun open(dialog: MutableState<Boolean>, code: String) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { SettingsPanel(dialog) }
        idle()
        // Invokes the field's SetText action directly, as typing would set the text. The first
        // node that shows "Code" is used, and first throws if there is none.
        node("Code").config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        click("OK")
    }

    // The lazy list composes its rows only when it is laid out (as nodes() does to each compose root).
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        // Laying the roots out here makes the lazy rows compose; the second idle then runs the
        // work that composition queued.
        nodes()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The dialog is a window of its own: every window's compose roots are read.
    private fun nodes() = testing.nodes(*windows())

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Throws NoSuchElementException when no node in any window shows the text.
     */
    private fun node(text: String) = nodes().first { text in texts(it) }

    private fun click(text: String) {
        testing.click(node(text))
        idle()
    }

    /** Ticks the checkbox drawn just before the label [text]. */
    private fun tick(text: String) {
        val all = nodes()
        // Same lookup as for the label: the last toggleable node before it. A missing label makes
        // subList throw.
        testing.click(all.subList(0, all.indexOfFirst { text in texts(it) })
            .last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        idle()
    }

    @Test
    fun saveSwitchesAppModeAndClosesTheDialog() {
        // Stored as Prod first, so a QA value can only come from Save.
        Prefs.putPreference("APP_MODE", "Prod", Prefs.getPreferences())
        click("QA")
        click("Save")
        assertEquals("QA", Prefs.getPreferences().getString("APP_MODE", null))
        assertFalse(showDialog.value)
    }

    @Test
    fun aWrongCodeKeepsTheSettingsHidden() {
        // Hides the dialog opened in openDialog, so its settings drop out of the reads before a
        // second panel opens with a wrong code.
        showDialog.value = false
        idle()
        open(mutableStateOf(true), "4321")
        // With a wrong code the code field stays and no Save button appears.
        assertTrue(nodes().any { "Code" in texts(it) })
        assertFalse(nodes().any { "Save" in texts(it) })
    }

    @Test
    fun theSwitchesAreStoredWhenTicked() {
        tick("Show ads")
        tick("Show image size")
        tick("Tracking mode")
        val preferences = Prefs.getPreferences()
        // Each tick flips its switch: ads ends false, image size and dev mode end true. The
        // defaults are chosen opposite to these values.
        assertFalse(preferences.getBoolean("SETTINGS_ADS_IS_ACTIVE", true))
        assertEquals(true, preferences.getBoolean("SETTINGS_IMAGE_SIZE_IS_ACTIVE", false))
        assertEquals(true, preferences.getBoolean("SETTINGS_DEV_MODE_IS_ACTIVE", false))
    }
}
