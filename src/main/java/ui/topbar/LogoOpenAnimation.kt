/*
 * Slides the drawer held in the global scaffold state open over 250 ms at constant speed; it must
 * run in a coroutine, because animateTo suspends until the animation ends.
 */
package ui.topbar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import app.menu.DrawerValue as DataScreen
import app.menu.GlobalsViewModel

@OptIn(ExperimentalMaterialApi::class)
@Suppress("DEPRECATION_ERROR")
internal suspend fun LogoOpenAnimation(globalsVM: GlobalsViewModel) {
    val menuState = globalsVM.globalState.scaffoldState.drawerState
    menuState.animateTo(
        DataScreen.Open,
        tween(
            durationMillis = 250,
            easing = LinearEasing
        )
    )
}
