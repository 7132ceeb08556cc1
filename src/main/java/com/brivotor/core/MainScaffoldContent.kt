/*
 * Builds the main scaffold body as a column. The navigation host fills the remaining height. Three
 * themed surfaces follow it: the startup route check, the playback service lifecycle and the
 * animated player area.
 */
package com.brivotor.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.ui.navigation.AppNavigation
import app.ui.skeleton.ThemedSurface as AppSurface

class MainScaffoldContent(private val activity: MainActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Column(Modifier) {
            // Navigation content takes the space left above the bars
            Box(Modifier.fillMaxWidth().weight(1f)) {
                AppNavigation.AppNavHost(activity.navController, activity.globals)
            }
            // These surfaces are not weighted, so Column measures them first and the navigation
            // box shrinks to whatever height they leave.
            AppSurface { StartupNavigationEffect(activity)() }
            AppSurface { PodcastServiceLifecycleContent(activity)() }
            AppSurface { AnimatedContentLambda(activity)() }
        }
    }
}
