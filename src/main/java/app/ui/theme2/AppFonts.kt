/*
 * Builds seven bundled font entries once, on first access to the object. Each entry pairs a font
 * resource with a weight, and the italic entry also sets the italic style.
 */
package app.ui.theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.brivotor.core.R

object AppFonts {
    @JvmField
    val fontLight: Font

    @JvmField
    val fontRegular: Font

    @JvmField
    val fontMedium: Font

    @JvmField
    val fontSemiBold: Font

    @JvmField
    val fontBold: Font

    @JvmField
    val fontBlack: Font

    @JvmField
    val fontItalic: Font

    init {
        fontLight = Font(R.font.sfprodisplay_light, FontWeight.Light)
        val regularWeight = FontWeight.Normal
        fontRegular = Font(R.font.sfprodisplay_regular, regularWeight)
        fontMedium = Font(R.font.sfprodisplay_medium, FontWeight.Medium)
        fontSemiBold = Font(R.font.sfprodisplay_semibold, FontWeight.SemiBold)
        fontBold = Font(R.font.sfprodisplay_bold, FontWeight.Bold)
        fontBlack = Font(R.font.sfprodisplay_black, FontWeight.Black)
        // Italic reuses the regular weight.
        fontItalic = Font(R.font.sfprodisplay_italic, regularWeight, FontStyle.Italic)
    }
}
