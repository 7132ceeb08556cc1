/*
 * Styles both system bars for edge-to-edge content after the window stops fitting its decor to
 * them. Each bar takes field b of its style when dark and a when light. A controller matched to
 * the SDK level then sets the icon look of each bar to the opposite of that bar's darkness.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import d5.InsetsControllerCompat
import d5.ViewInsetsHolder
import d5.WindowCompatUtils

class o_2 : r_2 {

    override fun a(
        statusBarStyle: g_2,
        navigationBarStyle: g_2,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowCompatUtils.setDecorFitsSystemWindows(window, false)

        @Suppress("DEPRECATION")
        window.statusBarColor =
            if (statusBarIsDark) statusBarStyle.b else statusBarStyle.a

        // The choice is made per bar, so a dark status bar can sit beside a light navigation bar.
        @Suppress("DEPRECATION")
        window.navigationBarColor =
            if (navigationBarIsDark) navigationBarStyle.b
            else navigationBarStyle.a

        val insetsHolder = ViewInsetsHolder(view)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController =
            if (sdkInt >= 35) {
                InsetsControllerCompat.Impl35(window, insetsHolder)
            } else if (sdkInt >= 30) {
                InsetsControllerCompat.Impl30(window, insetsHolder)
            } else if (sdkInt >= 26) {
                InsetsControllerCompat.Impl26(window, insetsHolder)
            } else {
                InsetsControllerCompat.BaseImpl(window, insetsHolder)
            }

        insetsController.setLightStatusBars(!statusBarIsDark)
        // This runs after the status bar call, and navigationBarIsDark = false requests light
        // navigation icons.
        insetsController.setLightNavigationBars(!navigationBarIsDark)
    }
}
