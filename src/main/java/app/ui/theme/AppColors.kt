/*
 * Holds the colour set that menus, lists and widgets read. AppColors carries one field per role,
 * and each field's default is the light value. DarkAppColors is built with named arguments, so any
 * field it does not name keeps its light default. For example, badgeBackground, buttonBackground
 * and progressIndicator are the same in both palettes. Several pairs of fields hold equal values,
 * such as divider and dividerColor or placeholderBackground and placeholderColor, and the dark
 * palette overrides both members of each pair it touches. GradientMidColor and confirmButtonColor
 * lie outside the palette, so they do not change between modes.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours that menus, lists and widgets read through LocalAppColors; the defaults are the
 * light palette.
 */
data class AppColors(
    val background: Color = Color(0xFFFFFFFF),
    val backgroundColor: Color = Color(0xFFFFFFFF),
    val badgeBackground: Color = Color(0xFFE53935),
    val buttonBackground: Color = Color(0xFFC62828),
    val captionTextColor: Color = Color(0xFF757575),
    val cardBackground: Color = Color(0xFFFFFFFF),
    val chartText: Color = Color(0xFF424242),
    val chipBackground: Color = Color(0xFFFFFFFF),
    val chipOutline: Color = Color(0xFFBDBDBD),
    val dateText: Color = Color(0xFF616161),
    val divider: Color = Color(0xFFE0E0E0),
    val dividerColor: Color = Color(0xFFE0E0E0),
    val downColor: Color = Color(0xFFD32F2F),
    val drawerSurface: Color = Color(0xFFFFFFFF),
    val dropdownBackground: Color = Color(0xFFFFFFFF),
    val exchangeDown: Color = Color(0xFFD32F2F),
    val exchangeDownColor: Color = Color(0xFFD32F2F),
    val exchangeStable: Color = Color(0xFF757575),
    val exchangeStableColor: Color = Color(0xFF757575),
    val exchangeUp: Color = Color(0xFF2E7D32),
    val exchangeUpColor: Color = Color(0xFF2E7D32),
    val headerContent: Color = Color(0xFF212121),
    val highlightBackground: Color = Color(0xFFFFF8E1),
    val highlightText: Color = Color(0xFFC62828),
    val highlightedRow: Color = Color(0xFFFFF8E1),
    val homeSearchBackground: Color = Color(0xFFFFFFFF),
    val homeSearchFieldBackground: Color = Color(0xFFFFFFFF),
    val homeSearchIcon: Color = Color(0xFF212121),
    val infoBarText: Color = Color(0xFF212121),
    val infoBarTextColor: Color = Color(0xFF212121),
    val legendBackground: Color = Color(0xFFFFFFFF),
    val legendText: Color = Color(0xFF424242),
    val menuBackground: Color = Color(0xFFFFFFFF),
    val menuContent: Color = Color(0xFF212121),
    val placeholderBackground: Color = Color(0xFFEEEEEE),
    val placeholderColor: Color = Color(0xFFEEEEEE),
    val placeholderText: Color = Color(0xFF9E9E9E),
    val popupBackground: Color = Color(0xFFFFFFFF),
    val primaryText: Color = Color(0xFFC62828),
    val progressIndicator: Color = Color(0xFFC62828),
    val radioSelected: Color = Color(0xFFC62828),
    val radioUnselected: Color = Color(0xFF9E9E9E),
    val refreshIndicatorColor: Color = Color(0xFFC62828),
    val searchBarBackground: Color = Color(0xFFFFFFFF),
    val searchScreenBarBackground: Color = Color(0xFFFFFFFF),
    val secondaryText: Color = Color(0xFF757575),
    val selectedChipBackground: Color = Color(0xFFC62828),
    val selectedChipText: Color = Color(0xFFFFFFFF),
    val selectedColor: Color = Color(0xFFC62828),
    val selectedTint: Color = Color(0xFFC62828),
    val sheetBackground: Color = Color(0xFFFFFFFF),
    val shimmerColors: List<Color> = listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5), Color(0xFFE0E0E0)),
    val sliderThumbColor: Color = Color(0xFFC62828),
    val stableColor: Color = Color(0xFF757575),
    val subMenuBackground: Color = Color(0xFFF5F5F5),
    val subMenuContent: Color = Color(0xFF212121),
    val tabBackground: Color = Color(0xFFFFFFFF),
    val tableBackground: Color = Color(0xFFFFFFFF),
    val tableText: Color = Color(0xFF212121),
    val textColor: Color = Color(0xFF212121),
    val textPrimary: Color = Color(0xFFC62828),
    val tournamentNameColor: Color = Color(0xFF212121),
    val unselectedDividerColor: Color = Color(0xFF9E9E9E),
    val unselectedTextColor: Color = Color(0xFF9E9E9E),
    val upColor: Color = Color(0xFF2E7D32)
)

/**
 * Content reads the light palette when no provider sits above it. Because this local is static, a
 * different provided value recomposes all content below the provider, not only the readers.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

/** The dark palette: dark surfaces and light text; the accents stay. The activity provides it in dark mode. */
val DarkAppColors = AppColors(
    background = Color(0xFF121212),
    backgroundColor = Color(0xFF121212),
    captionTextColor = Color(0xFFB0B0B0),
    cardBackground = Color(0xFF1E1E1E),
    chartText = Color(0xFFE0E0E0),
    chipBackground = Color(0xFF1E1E1E),
    chipOutline = Color(0xFF5F5F5F),
    dateText = Color(0xFFB0B0B0),
    divider = Color(0xFF333333),
    dividerColor = Color(0xFF333333),
    drawerSurface = Color(0xFF121212),
    dropdownBackground = Color(0xFF1E1E1E),
    headerContent = Color(0xFFFFFFFF),
    highlightedRow = Color(0xFF3A3526),
    homeSearchBackground = Color(0xFF121212),
    homeSearchFieldBackground = Color(0xFF1E1E1E),
    homeSearchIcon = Color(0xFFFFFFFF),
    infoBarText = Color(0xFFFFFFFF),
    infoBarTextColor = Color(0xFFFFFFFF),
    legendBackground = Color(0xFF1E1E1E),
    legendText = Color(0xFFE0E0E0),
    menuBackground = Color(0xFF121212),
    menuContent = Color(0xFFFFFFFF),
    placeholderBackground = Color(0xFF2C2C2C),
    placeholderColor = Color(0xFF2C2C2C),
    popupBackground = Color(0xFF1E1E1E),
    searchBarBackground = Color(0xFF1E1E1E),
    searchScreenBarBackground = Color(0xFF1E1E1E),
    secondaryText = Color(0xFFB0B0B0),
    sheetBackground = Color(0xFF1E1E1E),
    shimmerColors = listOf(Color(0xFF2C2C2C), Color(0xFF3A3A3A), Color(0xFF2C2C2C)),
    subMenuBackground = Color(0xFF1E1E1E),
    subMenuContent = Color(0xFFFFFFFF),
    tabBackground = Color(0xFF121212),
    tableBackground = Color(0xFF1E1E1E),
    tableText = Color(0xFFFFFFFF),
    textColor = Color(0xFFFFFFFF),
    tournamentNameColor = Color(0xFFFFFFFF)
)

/** The middle stop of the dark gradient behind text laid over a cell image: black at 40%. */
val GradientMidColor = Color(0x66000000)

/** The fill of a dialog's confirming button. */
val confirmButtonColor = Color(0xFF2951DD)
