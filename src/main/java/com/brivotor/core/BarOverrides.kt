package com.brivotor.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.theme.ThemeColors
import com.brivotor.core.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope

/** The main screen's bars that a page may replace; while a value is null the app's own bar shows. */
class BarOverrides {
    /** Takes the bottom bar's screens. */
    val bottomBar = mutableStateOf<(@Composable (List<Screen>) -> Unit)?>(null)

    /** Takes the theme colours, the bar's scope and the bar's visibility flag. */
    val navigationBar =
        mutableStateOf<(@Composable (ThemeColors, CoroutineScope, MutableState<Boolean>) -> Unit)?>(null)
}
