/*
 * Builds the root of the screen: the activity is switched to edge-to-edge with a transparent light
 * navigation bar, the theme's primary and secondary colours are read as raw Long bit patterns and
 * handed to the status-bar helpers, and strips sized from the status and navigation bar insets are
 * painted behind the activity's content. LogPopup appears only when showBottomBar is true, and
 * lifecycleResumeCoroutine is started once with the activity and view model.
 */
package com.brivotor.core

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.skeleton.ThemedSurface as AppSurface
import app.ui.skeleton.LogPopup
import ui.screen.builder.NotificationViewModel
import app.di.CanvasBackgroundDrawer
import app.di.CanvasThemeDrawer
import app.di.StatusBarColorAction
import app.ui.theme.LocalThemeColors

class EdgeToEdgeScreen(
    val activity: MainActivity,
    val showBottomBar: Boolean,
    val viewModel: NotificationViewModel
) {

    @Composable
    operator fun invoke() {
        // Color.value holds the packed colour bits as a ULong, and toLong and the later toULong
        // keep those bits unchanged.
        val primary = LocalThemeColors.current.primary.value.toLong()
        val secondary = LocalThemeColors.current.secondary.value.toLong()

        activity.enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb())
        )

        // SideEffect runs again after every successful recomposition, so the status bar colours
        // follow theme changes.
        SideEffect(StatusBarColorAction(secondary, primary, activity))

        AppSurface {
            ThemeColorContent(Color(secondary.toULong()), Color(primary.toULong()), activity)()
        }
        AppSurface {
            statusBarThemeEffect(secondary, primary, activity)
        }

        // Box stacks its children in order, so the two canvases lie beneath the content, which is
        // drawn last.
        Box(modifier = Modifier.fillMaxSize()) {
            // Coloured area drawn behind the status bar
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .align(Alignment.TopCenter),
                onDraw = CanvasThemeDrawer(activity, primary)
            )
            // Coloured area drawn behind the navigation bar
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    .align(Alignment.BottomCenter),
                onDraw = CanvasBackgroundDrawer(secondary, primary)
            )
            activity.Content()
        }

        if (showBottomBar) {
            LogPopup()
        }

        // Because it is keyed on Unit, the coroutine starts once on entering composition and is
        // cancelled when the screen leaves it.
        LaunchedEffect(Unit) { lifecycleResumeCoroutine(activity, viewModel) }
    }
}
