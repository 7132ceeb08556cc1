package app.ui.theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import app.util.n_2
import com.brivotor.core.R

/**
 * Fonts are built once, on first access to AppFonts.
 */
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
        fontLight = n_2.c(R.font.sfprodisplay_light, FontWeight.Light, 12)
        val regularWeight = FontWeight.Normal
        fontRegular = n_2.c(R.font.sfprodisplay_regular, regularWeight, 12)
        fontMedium = n_2.c(R.font.sfprodisplay_medium, FontWeight.Medium, 12)
        fontSemiBold = n_2.c(R.font.sfprodisplay_semibold, FontWeight.SemiBold, 12)
        fontBold = n_2.c(R.font.sfprodisplay_bold, FontWeight.Bold, 12)
        fontBlack = n_2.c(R.font.sfprodisplay_black, FontWeight.Black, 12)
        // Italic reuses the regular weight and passes 8 where every other face passes 12.
        fontItalic = n_2.c(R.font.sfprodisplay_italic, regularWeight, 8)
    }
}
