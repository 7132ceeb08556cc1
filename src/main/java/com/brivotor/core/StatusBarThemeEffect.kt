/*
 * Runs the status bar update again whenever the system dark mode changes, cancelling any run still
 * in its one-second delay.
 */
package com.brivotor.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun statusBarThemeEffect(lightColor: Long, darkColor: Long, activity: MainActivity) {
    LaunchedEffect(isSystemInDarkTheme()) {
       statusBarColorCoroutine(lightColor, darkColor, activity)
    }
}
