package com.brivotor.core

import androidx.compose.runtime.Composable
import drawer.drawerContent

internal class DrawerContentLambda(
    private val activity: MainActivity,
) {
    /**
     * Renders the drawer body bound to the scaffold's drawer state.
     */
    @Composable
    operator fun invoke() {
        drawerContent(activity.globals.scaffoldState.drawerState)
    }
}
