/*
 * Holds the colour set that screens read. ThemeColors has one field per role, with light defaults.
 * DarkThemeColors overrides only the fields it names, so accents such as primary, accent and
 * selectedColor keep their light values in dark mode. LocalThemeColors carries whichever palette
 * is provided, and ThemeColors.current reads it during composition. The chart colours in the
 * companion are fixed constants outside the palette, so they are the same in both modes. A new
 * field needs a default, or every call that does not name it, including DarkThemeColors, stops
 * compiling.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours that screens read through LocalThemeColors; the defaults are the light palette.
 */
data class ThemeColors(
    val accent: Color = Color(0xFFC62828),
    val adPlaceholderBackground: Color = Color(0xFFEEEEEE),
    val adPlaceholderText: Color = Color(0xFF9E9E9E),
    val adBackgroundColor: Color = Color(0xFFF5F5F5),
    val background: Color = Color(0xFFFFFFFF),
    val backgroundColor: Color = Color(0xFFFFFFFF),
    val badgeBackground: Color = Color(0xFFE53935),
    val badgeColor: Color = Color(0xFFE53935),
    val badgeText: Color = Color(0xFFFFFFFF),
    val badgeTextColor: Color = Color(0xFFFFFFFF),
    val blackColor: Color = Color(0xFF000000),
    val bottomBarColor: Color = Color(0xFFFFFFFF),
    val bottomNavItemText: Color = Color(0xFF212121),
    val cardBackground: Color = Color(0xFFFFFFFF),
    val checkboxChecked: Color = Color(0xFFC62828),
    val checkboxUnchecked: Color = Color(0xFF9E9E9E),
    val dateButtonBackground: Color = Color(0xFF616161),
    val dateHeaderBackground: Color = Color(0xFF616161),
    val dateHeaderText: Color = Color(0xFFFFFFFF),
    val descText: Color = Color(0xFF616161),
    val divider: Color = Color(0xFFE0E0E0),
    val dividerColor: Color = Color(0xFFE0E0E0),
    val drawerBottomBackground: Color = Color(0xFFF5F5F5),
    val exchangeDown: Color = Color(0xFFD32F2F),
    val exchangeName: Color = Color(0xFF212121),
    val exchangeStable: Color = Color(0xFF757575),
    val exchangeUp: Color = Color(0xFF2E7D32),
    val fixtureBackground: Color = Color(0xFFFFFFFF),
    val greyColor: Color = Color(0xFF9E9E9E),
    val highlight: Color = Color(0xFFC62828),
    val highlightedMatchBackground: Color = Color(0xFFFFF8E1),
    val iconColor: Color = Color(0xFF212121),
    val indicatorColor: Color = Color(0xFFC62828),
    val item_text: Color = Color(0xFF212121),
    val linkText: Color = Color(0xFF1565C0),
    val liveTextColor: Color = Color(0xFFE53935),
    val matchScoreBackground: Color = Color(0xFF263238),
    val matchTeamName: Color = Color(0xFF212121),
    val matchTimeBackground: Color = Color(0xFFC62828),
    val matchTimeColor: Color = Color(0xFFC62828),
    val matchTimeText: Color = Color(0xFFFFFFFF),
    val menuBackground: Color = Color(0xFFFFFFFF),
    val menuIconBackground: Color = Color(0xFFF5F5F5),
    val menuItemBackground: Color = Color(0xFFF5F5F5),
    val messageBackgroundColor: Color = Color(0xFF323232),
    val messageTextColor: Color = Color(0xFFFFFFFF),
    val outline: Color = Color(0xFFBDBDBD),
    val placeholderBackground: Color = Color(0xFFEEEEEE),
    val popupBackgroundColor: Color = Color(0xFFFFFFFF),
    val popupTextColor: Color = Color(0xFF212121),
    val primary: Color = Color(0xFFC62828),
    val primaryButton: Color = Color(0xFFC62828),
    val scheduledBackground: Color = Color(0xFF757575),
    val scheduledText: Color = Color(0xFFFFFFFF),
    val secondary: Color = Color(0xFF1565C0),
    val secondaryTextColor: Color = Color(0xFF757575),
    val selectedBackground: Color = Color(0xFFC62828),
    val selectedColor: Color = Color(0xFFC62828),
    val selectedTabBackground: Color = Color(0xFFC62828),
    val selectedTabText: Color = Color(0xFFFFFFFF),
    val selectedTextColor: Color = Color(0xFFC62828),
    val selectedTint: Color = Color(0xFFC62828),
    val selectorBackground: Color = Color(0xFFFFFFFF),
    val sheetBackground: Color = Color(0xFFFFFFFF),
    val sliderActiveColor: Color = Color(0xFFC62828),
    val sliderInactiveColor: Color = Color(0xFFD6D6D6),
    val stickyAdBackground: Color = Color(0xFFF5F5F5),
    val streamBackground: Color = Color(0xFFFFFFFF),
    val streamHighlightedBackground: Color = Color(0xFFFFF8E1),
    val streamLiveBackground: Color = Color(0xFFE53935),
    val surface: Color = Color(0xFFFFFFFF),
    val tabBackground: Color = Color(0xFFFFFFFF),
    val tabText: Color = Color(0xFF212121),
    val teamNameColor: Color = Color(0xFF212121),
    val textColor: Color = Color(0xFF212121),
    val textPrimary: Color = Color(0xFFC62828),
    val tintColor: Color = Color(0xFF212121),
    val titleColor: Color = Color(0xFF212121),
    val titleText: Color = Color(0xFF212121),
    val titleTextColor: Color = Color(0xFF212121),
    val unselectedColor: Color = Color(0xFF9E9E9E),
    val unselectedTextColor: Color = Color(0xFF9E9E9E),
    val watchLiveColor: Color = Color(0xFFE53935),
    val whiteColor: Color = Color(0xFFFFFFFF),
    // The push dialog: its card, message text and its Close and Show buttons.
    val dialogBackground: Color = Color(0xFFFFFFFF),
    val bodyColor: Color = Color(0xFF424242),
    val closeButtonBackground: Color = Color(0xFFFFFFFF),
    val closeColor: Color = Color(0xFF212121),
    val showButtonBackground: Color = Color(0xFFC62828),
    val showColor: Color = Color(0xFFFFFFFF),
    // The article sound bar: its play button's background, and its times and slider.
    val playerButtonBackground: Color = Color(0xFFC62828),
    val playerFontColor: Color = Color(0xFF212121)
) {
    // The companion gives composable code a short path to the provided palette. It also holds the
    // chart constants and offers a Java-friendly way to build the light palette.
    companion object {
        /**
         * Marked ReadOnlyComposable because the getter only reads the composition local. Without a
         * provider above, it returns the light defaults.
         */
        val current: ThemeColors
            @Composable @ReadOnlyComposable get() = LocalThemeColors.current

        // Line and fills of the exchange chart.
        val chartLine = Color(0xFF1565C0)
        /**
         * Color takes ARGB, so each chart fill shares chartLine's RGB digits and differs only in
         * its alpha byte.
         */
        val chartFillSolid = Color(0x331565C0)
        /**
         * Has a higher alpha byte than chartFillSolid, so it is the more opaque of the two.
         */
        val chartFillTop = Color(0x661565C0)
        /**
         * Its alpha is zero. A vertical gradient from chartFillTop to chartFillBottom therefore
         * fades to fully transparent.
         */
        val chartFillBottom = Color(0x001565C0)

        /** The default (light) colours, for Java callers: the constructor takes value classes. */
        @JvmStatic
        fun light() = ThemeColors()
    }
}

/**
 * Falls back to the light palette when nothing provides a value. Because this local is static, a
 * different provided value recomposes all content under the provider, not only the readers.
 */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors() }

/**
 * The dark palette: dark surfaces and light text; the accents stay, and so do the team names of the current matches,
 * whose card (a material3 Surface under no MaterialTheme) stays light, and the search's filter sheet, whose chips and
 * date buttons keep material3's light colours. The activity provides it in dark mode.
 */
val DarkThemeColors = ThemeColors(
    adPlaceholderBackground = Color(0xFF2C2C2C),
    adBackgroundColor = Color(0xFF1E1E1E),
    background = Color(0xFF121212),
    backgroundColor = Color(0xFF121212),
    bottomBarColor = Color(0xFF1B1B1F),
    cardBackground = Color(0xFF1E1E1E),
    descText = Color(0xFFB0B0B0),
    divider = Color(0xFF333333),
    dividerColor = Color(0xFF333333),
    drawerBottomBackground = Color(0xFF1E1E1E),
    exchangeName = Color(0xFFFFFFFF),
    fixtureBackground = Color(0xFF1E1E1E),
    highlightedMatchBackground = Color(0xFF3A3526),
    iconColor = Color(0xFFFFFFFF),
    item_text = Color(0xFFFFFFFF),
    linkText = Color(0xFF64B5F6),
    matchTeamName = Color(0xFFFFFFFF),
    menuBackground = Color(0xFF121212),
    menuIconBackground = Color(0xFF2C2C2C),
    menuItemBackground = Color(0xFF2C2C2C),
    outline = Color(0xFF5F5F5F),
    placeholderBackground = Color(0xFF2C2C2C),
    popupBackgroundColor = Color(0xFF1E1E1E),
    popupTextColor = Color(0xFFFFFFFF),
    secondaryTextColor = Color(0xFFB0B0B0),
    selectorBackground = Color(0xFF1E1E1E),
    stickyAdBackground = Color(0xFF1E1E1E),
    streamBackground = Color(0xFF1E1E1E),
    surface = Color(0xFF121212),
    tabBackground = Color(0xFF121212),
    tabText = Color(0xFFFFFFFF),
    textColor = Color(0xFFFFFFFF),
    tintColor = Color(0xFFFFFFFF),
    titleColor = Color(0xFFFFFFFF),
    titleText = Color(0xFFFFFFFF),
    titleTextColor = Color(0xFFFFFFFF),
    dialogBackground = Color(0xFF1E1E1E),
    bodyColor = Color(0xFFE0E0E0),
    closeButtonBackground = Color(0xFF1E1E1E),
    closeColor = Color(0xFFFFFFFF),
    playerFontColor = Color(0xFFE0E0E0)
)
