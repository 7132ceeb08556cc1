/*
 * Styles a window's system bars for edge-to-edge content. The window stops fitting its decor to
 * the system bars. The status bar takes style field b when dark and a otherwise, and the
 * navigation bar always takes field b. An insets controller matched to the SDK level then sets how
 * the status bar icons look.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import d5.InsetsControllerCompat
import d5.ViewInsetsHolder
import d5.WindowCompatUtils

class n_2 : r_2 {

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

        @Suppress("DEPRECATION")
        window.navigationBarColor = navigationBarStyle.b

        val insetsHolder = ViewInsetsHolder(view)
        val sdkInt = Build.VERSION.SDK_INT
        // The highest matching API level wins: SDK 33 uses Impl30, SDK 28 uses Impl26, and
        // anything below 26 uses BaseImpl.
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

        // Light icons are requested only when the bar is not dark, so statusBarIsDark = true gives
        // setLightStatusBars(false).
        insetsController.setLightStatusBars(!statusBarIsDark)
    }
}
