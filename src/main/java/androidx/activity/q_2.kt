/*
 * Styles the system bars edge to edge, making a bar transparent when its style's c is 0 and
 * otherwise using field b when dark or a when light. Once both colors are set, p_2.p runs on the
 * window. Navigation contrast enforcement then follows the navigation style's c. Last, an insets
 * controller matched to the SDK level sets light icons for each bar that is not dark.
 */
package androidx.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import d5.InsetsControllerCompat
import d5.ViewInsetsHolder
import d5.WindowCompatUtils

class q_2 : r_2 {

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
            if (statusBarStyle.c == 0) {
                Color.TRANSPARENT
            } else if (statusBarIsDark) {
                statusBarStyle.b
            } else {
                statusBarStyle.a
            }

        @Suppress("DEPRECATION")
        window.navigationBarColor =
            if (navigationBarStyle.c == 0) {
                Color.TRANSPARENT
            } else if (navigationBarIsDark) {
                navigationBarStyle.b
            } else {
                navigationBarStyle.a
            }
        p_2.p(window)
        // Enforcement is on only for a transparent navigation bar (c == 0); any other c turns it
        // off.
        window.isNavigationBarContrastEnforced = navigationBarStyle.c == 0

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
        insetsController.setLightNavigationBars(!navigationBarIsDark)
    }
}
