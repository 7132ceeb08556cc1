/*
 * Fills a DrawScope with one of two colors, chosen by the current navigation route, and is passed
 * around as a drawing function object.
 */
package app.di

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.brivotor.core.App
import com.brivotor.core.ui.navigation.Screen

class CanvasBackgroundDrawer(
        val lightColor: Long,
        val darkColor: Long,
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // drawRect with only a color covers the whole draw area, and the route is checked on each
        // invocation. Both Longs must be packed Compose Color values, because Color(ULong) reads
        // its argument in packed form, not as ARGB.
        scope.drawRect(
                Color(
                        if (App.instance.navigation.currentRoute() != Screen.Splash.route) {
                            lightColor
                        } else {
                            darkColor
                        }.toULong()
                )
        )
    }
}
