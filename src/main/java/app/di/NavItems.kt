/*
 * Exposes, as a static field on NavItems for Java callers, the Screen list that
 * MediaHelper.listOfAll builds once from Home, Authors, Menu2, Galleries and Videos.
 */
package app.di

import com.brivotor.core.ui.navigation.Screen
import app.player.MediaHelper

class NavItems {
    companion object {
        @JvmField
        val items: List<Screen> = MediaHelper.listOfAll(
            arrayOf(
                Screen.Home,
                Screen.Authors,
                Screen.Menu2,
                Screen.Galleries,
                Screen.Videos,
            )
        )
    }
}
