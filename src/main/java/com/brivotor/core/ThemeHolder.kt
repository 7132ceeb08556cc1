/*
 * Holds a composable lambda that runs ThemeInitializer when it is composed.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable

object ThemeHolder {
    val themeContent: @Composable () -> Unit = { ThemeInitializer() }
}
