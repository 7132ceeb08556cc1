package app.di

import com.brivotor.core.ui.navigation.Screen

class NavItems {
    companion object {
        @JvmField
        val items: List<Screen> = listOf(
                Screen.Home,
                Screen.Authors,
                Screen.Menu2,
                Screen.Galleries,
                Screen.Videos,
        )
    }
}
