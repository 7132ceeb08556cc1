package app.velronix

import android.content.Intent
import androidx.navigation.NavDestination.Companion.hasRoute
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import globals.formatter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date
import testing.settleUntil
import testing.withServer
import testing.setDeviceId

/** The slider's reset on resume; a class of its own, as it starts MainActivity in a fresh JVM. */
@RunWith(RobolectricTestRunner::class)
class SliderResetTest {

    /** Back on the slider after longer than its config's sliderRefreshInterval in the background, the app goes Home. */
    @Test
    fun theSliderGoesHomeWhenResumedAfterItsRefreshInterval() = withServer {
        setDeviceId("test-device")
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.brivotor.core", MainActivity::class.java.name).putExtra("external", "news://101")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val globals = controller.get().globals
        val onSlider = { App.instance.navController.currentDestination?.hasRoute<Screen.VelroNix>() == true }
        settleUntil { onSlider() && globals.sliderRefreshInterval != null }
        assertTrue(onSlider())

        controller.pause().stop()
        globals.stoppedAt = formatter.format(Date(System.currentTimeMillis() - (globals.sliderRefreshInterval!! + 1) * 1000L))
        controller.start().resume()
        assertTrue(App.instance.navController.currentDestination?.route, App.instance.navController.currentDestination?.hasRoute<Screen.Home>() == true)
    }
}
