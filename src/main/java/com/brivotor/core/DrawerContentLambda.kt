/*
 * Composable slot that shows DrawerMenu and hands it the scaffold's drawer state from globals.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import app.leftmenu.DrawerMenu

internal class DrawerContentLambda(
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        DrawerMenu(activity.globals.scaffoldState.drawerState)
    }
}
