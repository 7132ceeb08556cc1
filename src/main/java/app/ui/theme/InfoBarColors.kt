package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the info bar (weather, prayer times, city picker); the defaults are the light
 * palette.
 */
data class InfoBarColors(
    val infoBarPrimaryText: Color = Color(0xFF212121),
    val infoBarSecondaryText: Color = Color(0xFF616161),
    val infoBarAccent: Color = Color(0xFFC62828),
    val infoBarDivider: Color = Color(0xFFE0E0E0),
    val infoBarExpandedBackground: Color = Color(0xFFF5F5F5),
    val infoBarWeatherText: Color = Color(0xFF1565C0),
    val infoBarDayText: Color = Color(0xFF424242),
    val infoBarIconTint: Color = Color(0xFF616161),
    val dropdownBackground: Color = Color(0xFFFFFFFF),
)

val LocalInfoBarColors = staticCompositionLocalOf { InfoBarColors() }

/**
 * The dark palette: light text on the dark page; the accent and the city menu's light background, on which its items'
 * default text reads, stay. The activity provides it in dark mode.
 */
val DarkInfoBarColors = InfoBarColors(
    infoBarPrimaryText = Color(0xFFFFFFFF),
    infoBarSecondaryText = Color(0xFFB0B0B0),
    infoBarDivider = Color(0xFF333333),
    infoBarExpandedBackground = Color(0xFF1E1E1E),
    infoBarWeatherText = Color(0xFF64B5F6),
    infoBarDayText = Color(0xFFE0E0E0),
    infoBarIconTint = Color(0xFFB0B0B0),
)
