package app.ui.theme

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

/**
 * The app fonts looked up by weight name, for callers that reach them through AppFonts.
 */
object AppFonts {
    val LocalCustomTypography get() = app.ui.theme.LocalCustomTypography

    fun fontFamilyFromName(name: String): FontFamily = name.fontFamilyFromName()

    fun fontWeightFromName(name: String): FontFamily = name.fontFamilyFromName()

    fun fontFamily(name: String): FontFamily = name.fontFamilyFromName()

    fun family(name: String): FontFamily = name.fontFamilyFromName()

    fun fontFamilyFor(name: String): FontFamily = name.fontFamilyFromName()

    fun getFont(name: String): FontFamily = name.fontFamilyFromName()

    fun resolveTypeface(name: String): Typeface? = name.resolveTypeface()
}
