/*
 * Fills the element's rectangle with the colour getThemeColor picks from the dark and light
 * strings.
 */
package com.brivotor.core.util

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

internal class ThemeBackgroundModifier(
    val dark: String,
    val light: String
) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        val themeColor = getThemeColor(dark, light)
        return modifier.background(themeColor, RectangleShape)
    }
}
