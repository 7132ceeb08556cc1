/*
 * Maps a weight word found in a font name to one of the app's fonts from AppFonts. The font comes
 * back either wrapped as a Compose FontFamily or loaded as an Android Typeface through its
 * resource id. Every string-taking helper here ends in fontFamilyFromName, so they all share its
 * matching order and its fallback to the regular font.
 */
package app.ui.theme

import android.graphics.Typeface

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat

import app.ui.theme2.AppFonts

import com.brivotor.core.App

/**
 * Defaults to null, so a read outside AppTheme's provider gets null instead of throwing. Being
 * static, a newly provided value recomposes the whole subtree below the provider rather than only
 * the places that read it.
 */
val LocalCustomTypography = staticCompositionLocalOf<CustomTypography?> { null }

/**
 * Picks the app font family whose weight name appears in this string.
 */
fun String.fontFamilyFromName(): FontFamily {
    // Lowercasing lets "semiBold" match "semibold". Branch order matters because "semibold"
    // contains "bold": checking bold first would send "semiBold" to the bold font. A name with two
    // words, such as "boldItalic", takes the earlier branch (bold). An empty or unknown name falls
    // through to regular.
    val name = lowercase()
    return when {
        name.contains("light") -> fontFamilyOf(AppFonts.fontLight)
        name.contains("regular") -> fontFamilyOf(AppFonts.fontRegular)
        name.contains("medium") -> fontFamilyOf(AppFonts.fontMedium)
        name.contains("semibold") -> fontFamilyOf(AppFonts.fontSemiBold)
        name.contains("bold") -> fontFamilyOf(AppFonts.fontBold)
        name.contains("black") -> fontFamilyOf(AppFonts.fontBlack)
        name.contains("italic") -> fontFamilyOf(AppFonts.fontItalic)
        else -> fontFamilyOf(AppFonts.fontRegular)
    }
}

fun regularFontFamily(): FontFamily {
    return "regular".fontFamilyFromName()
}

/**
 * Loads the typeface of the app font whose weight name appears in this string.
 */
fun String.resolveTypeface(): Typeface? {
    val app = App.instance
    val name = lowercase()
    val font = when {
        // Uses the same branch order as fontFamilyFromName. Each cast throws ClassCastException
        // unless the AppFonts entry is a ResourceFont, because only a ResourceFont carries the
        // resId that getFont needs below.
        name.contains("light") -> AppFonts.fontLight as ResourceFont
        name.contains("regular") -> AppFonts.fontRegular as ResourceFont
        name.contains("medium") -> AppFonts.fontMedium as ResourceFont
        name.contains("semibold") -> AppFonts.fontSemiBold as ResourceFont
        name.contains("bold") -> AppFonts.fontBold as ResourceFont
        name.contains("black") -> AppFonts.fontBlack as ResourceFont
        name.contains("italic") -> AppFonts.fontItalic as ResourceFont
        else -> AppFonts.fontRegular as ResourceFont
    }
    return ResourcesCompat.getFont(app, font.resId)
}

fun fontFamilyOf(font: Font): FontFamily = FontFamily(font)

/**
 * The app font family for a weight name such as "regular", "semiBold" or "bold".
 */
fun fontFamilyOf(name: String): FontFamily = name.fontFamilyFromName()

fun appFontFamily(name: String): FontFamily = name.fontFamilyFromName()

/**
 * Returns a FontFamily, the same result as fontFamilyFromName, not a weight.
 */
fun fontWeightFromName(name: String): FontFamily = name.fontFamilyFromName()

fun fontFamilyFor(name: String): FontFamily = name.fontFamilyFromName()
