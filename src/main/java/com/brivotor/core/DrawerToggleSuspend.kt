/*
 * Flips the scaffold drawer between Open and Closed with a 250 ms linear animation, and suspends
 * until the animation finishes.
 */
package com.brivotor.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi

internal class DrawerToggleSuspend(
    private val activity: MainActivity,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("DEPRECATION_ERROR")
    suspend fun invoke() {
        val drawerState = activity.globals.scaffoldState.drawerState
        // The target comes from currentValue: Closed animates to Open, and Open animates to
        // Closed.
        val target =
            if (drawerState.currentValue == DrawerValue.Closed) DrawerValue.Open else DrawerValue.Closed
        drawerState.animateTo(
            target,
            tween(250, easing = LinearEasing),
        )
    }
}
