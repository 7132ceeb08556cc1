/*
 * Maps a fixed style number to an action on invoke. A value of 0 yields Unit, while 1 and 2 return
 * k1_2's result for the Broadcast or Splash screen. A value of 3 timestamps onFalseConfig and
 * notifies app state, and all others yield null.
 */
package ui.ads

import com.brivotor.core.App
import com.brivotor.core.ui.navigation.Screens
import nv.k1_2

class ScreenRoutes(seedStyle: Int) : () -> Any? {
    val manager = seedStyle
    override fun invoke(): Any? {
        return when (manager) {
            0 -> Unit
            1 -> k1_2("com.brivotor.core.ui.navigation.Screens.Broadcast", Screens.Broadcast, arrayOf())
            2 -> k1_2("com.brivotor.core.ui.navigation.Screens.Splash", Screens.Splash, arrayOf())
            3 -> {
                val appState = App.instance.appState
                appState.onFalseConfig = System.currentTimeMillis()
                appState.notifyChanged()
                Unit
            }
            4 -> null
            else -> null
        }
    }
}
