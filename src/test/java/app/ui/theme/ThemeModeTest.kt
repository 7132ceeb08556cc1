/*
 * Checks how App.themeMode drives the theme in three cases. AppTheme exposes the dark or light
 * shimmer colours through LocalTextStyleConfig and follows a change of the value. A stored
 * APP_THEME is restored when onCreate runs with the in-memory value empty. With neither set,
 * ThemeHolder takes the system theme and stores it.
 */
package app.ui.theme

import androidx.compose.runtime.snapshots.Snapshot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.ThemeHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ThemeModeTest {

    @Test
    fun themeModeChoosesTheDarkOrLightSet() {
        // Set before composing, so the first composition already reads Dark.
        App.themeMode.value = "Dark"
        var seen: TextStyleConfig? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // seen captures the config from inside composition so the test can read it afterwards.
        activity.setContent { AppTheme { seen = LocalTextStyleConfig.current } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppTheme.DarkThemeColors.ShimmerColors, seen!!.ShimmerColors)

        App.themeMode.value = "Light"
        // The write happened outside composition; sending apply notifications lets Compose see it,
        // so the idle below recomposes with Light.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppTheme.LightThemeColors.ShimmerColors, seen!!.ShimmerColors)
    }

    @Test
    fun theStoredThemeHoldsAcrossAStart() {
        // Only the stored preference holds Dark; the in-memory value is cleared next.
        Prefs.putPreference("APP_THEME", "Dark", Prefs.getPreferences())
        // A new start: the process begins with no theme in memory.
        App.themeMode.value = ""
        // Calls onCreate again to repeat a start while the preference is present.
        App.instance.onCreate()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ThemeHolder.themeContent() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dark", App.themeMode.value)
        // The stored value is left as it was.
        assertEquals("Dark", Prefs.getPreferences().getString("APP_THEME", null))
    }

    @Test
    fun withNoChoiceTheSystemThemeIsTakenAndStored() {
        // The companion value outlives earlier tests, so it is cleared here; Robolectric starts
        // each test with empty preferences.
        App.themeMode.value = ""
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ThemeHolder.themeContent() }
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's default configuration is not night mode, so the system theme read here is
        // Light.
        assertEquals("Light", App.themeMode.value)
        assertEquals("Light", Prefs.getPreferences().getString("APP_THEME", null))
    }
}
