package ui.topbar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import globals.DataScreen
import app.menu.GlobalsViewModel

/**
 * Opens the menu drawer with a 250 ms linear animation; it suspends until the animation ends or is
 * cancelled.
 */
internal suspend fun LogoOpenAnimation(globalsVM: GlobalsViewModel) {
    val menuState = globalsVM.globalState.menuDrawer.state
    menuState.animateTo(
        DataScreen.Open,
        tween(
            durationMillis = 250,
            easing = LinearEasing
        )
    )
}
