/*
 * Animates the scaffold drawer from activity globals to Closed. It must be called from a coroutine
 * because animateTo suspends until the animation ends.
 */
package com.brivotor.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi

internal class DrawerAnimationCloser(
    private val activity: MainActivity,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("DEPRECATION_ERROR")
    suspend fun invoke() {
        // The linear 250 ms tween matches the timing DrawerToggleSuspend uses.
        activity.globals.scaffoldState.drawerState.animateTo(
            DrawerValue.Closed,
            tween(250, easing = LinearEasing)
        )
    }
}
