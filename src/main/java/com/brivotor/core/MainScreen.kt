package com.brivotor.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.ui.theme.AppColors
import app.ui.theme.DarkAppColors
import app.ui.theme.DarkInfoBarColors
import app.ui.theme.DarkThemeColors
import app.ui.theme.InfoBarColors
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalInfoBarColors
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors
import com.brivotor.core.util.isDarkTheme
import kotlinx.coroutines.CoroutineScope
import ui.screen.builder.NotificationViewModel
import viewmodel.MainViewModel

/**
 * The activity's content: it makes the graph's controller, sets up the theme, and shows the
 * edge-to-edge main screen, with the log popup in developer mode.
 */
@Composable
fun MainNavHost(activity: MainActivity, devModeIsActive: Boolean, viewModel: MainViewModel) {
    activity.navController = rememberNavController()
    App.instance.navController = activity.navController
    ThemeHolder.themeContent()
    ThemeColorSets { EdgeToEdgeScreen(activity, devModeIsActive, hiltViewModel<NotificationViewModel>())() }
}

/**
 * The drawer, the bars and the pages read the colour sets of the chosen theme. The theme is read here, so that its
 * change recomposes this, not MainNavHost, which sets the app's controller.
 */
@Composable
fun ThemeColorSets(content: @Composable () -> Unit) {
    val dark = isDarkTheme()
    CompositionLocalProvider(
        LocalAppColors provides if (dark) DarkAppColors else AppColors(),
        LocalThemeColors provides if (dark) DarkThemeColors else ThemeColors(),
        LocalInfoBarColors provides if (dark) DarkInfoBarColors else InfoBarColors(),
        // Texts and icons that name no colour of their own.
        LocalContentColor provides if (dark) Color.White else Color.Black,
        content = content,
    )
}

/** The inner scaffold's body: the navigation graph with the podcast player panel below it. */
@Composable
fun MainNavigation(activity: MainActivity) {
    MainScaffoldContent(activity)(PaddingValues())
}

/** The bottom navigation bar. */
@Composable
fun DrawerContent(activity: MainActivity, scope: CoroutineScope) {
    MainScreenContent(activity, scope)()
}

/** The left menu: the drawer body with the strips at its foot. */
@Composable
fun DrawerMenu(activity: MainActivity) {
    DrawerContentLambda(activity)()
    LeftMenuContentLambda(activity)()
}

/** The menu button docked in the bottom bar; it opens and closes the left menu. A full-screen page hides it. */
@Composable
fun FloatingPlayer(activity: MainActivity, scope: CoroutineScope) {
    if (activity.globals.visible.value) MenuIconVisibilityLambda(activity, scope)()
}

/** The content slot shown over the main screen. */
@Composable
fun PlayerOverlay(activity: MainActivity) {
    ScaffoldBodyLambda(activity)()
}

/** Keeps the main screen's content below the status bar. */
@Composable
fun StatusBarSpacer(activity: MainActivity) {
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}

/** The top bar that the current page put in the shared state; a full-screen page hides it. */
@Composable
fun TopBar(activity: MainActivity) {
    if (activity.globals.visible.value) activity.globals.topBar.value()
}
