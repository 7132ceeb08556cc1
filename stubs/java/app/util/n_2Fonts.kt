// Bridge helper for app.util.n_2.c: Compose's FontKt.Font(resId, weight, style) (ui-text 1.7.6), whose
// JVM name Java can't call.
@file:JvmName("n_2Fonts")

package app.util

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

fun resourceFont(resId: Int, weight: FontWeight, italic: Boolean): Font =
    Font(resId, weight, if (italic) FontStyle.Italic else FontStyle.Normal)
