package app.ui.theme2

import app.util.n_2
import com.brivotor.core.R
import l3.h0_2
import l3.z_2

/**
 * Fonts are built once, on first access to AppFonts.
 */
object AppFonts {
    @JvmField
    val fontLight: h0_2

    @JvmField
    val fontRegular: h0_2

    @JvmField
    val fontMedium: h0_2

    @JvmField
    val fontSemiBold: h0_2

    @JvmField
    val fontBold: h0_2

    @JvmField
    val fontBlack: h0_2

    @JvmField
    val fontItalic: h0_2

    init {
        fontLight = n_2.c(R.font.sfprodisplay_light, z_2.f, 12)
        val regularWeight = z_2.g
        fontRegular = n_2.c(R.font.sfprodisplay_regular, regularWeight, 12)
        fontMedium = n_2.c(R.font.sfprodisplay_medium, z_2.h, 12)
        fontSemiBold = n_2.c(R.font.sfprodisplay_semibold, z_2.i, 12)
        fontBold = n_2.c(R.font.sfprodisplay_bold, z_2.j, 12)
        fontBlack = n_2.c(R.font.sfprodisplay_black, z_2.k, 12)
        // Italic reuses the regular weight and passes 8 where every other face passes 12.
        fontItalic = n_2.c(R.font.sfprodisplay_italic, regularWeight, 8)
    }
}
