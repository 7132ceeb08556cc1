/*
 * Groups the text styles for navigation, the menus, the date tabs, the gallery counter and the
 * bookmark popup into one value.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Every field defaults to TextStyle.Default, so a theme passes only the styles it changes, and
 * copy() gives variants without touching the others.
 */
data class CustomTypography(
    val bottomNavItemText: TextStyle = TextStyle.Default,
    val topBarText: TextStyle = TextStyle.Default,
    val leftMenuText: TextStyle = TextStyle.Default,
    val leftMenuSubText: TextStyle = TextStyle.Default,
    val leftMenuSettings: TextStyle = TextStyle.Default,
    val galleryDetailCounter: TextStyle = TextStyle.Default,

    val menuTabsDateDayInt: TextStyle = TextStyle.Default,
    val menuTabsDateDayName: TextStyle = TextStyle.Default,
    val menuTabsDateMonthName: TextStyle = TextStyle.Default,

    val bookmarkPopupTitle: TextStyle = TextStyle.Default,
    val bookmarkPopupDescription: TextStyle = TextStyle.Default,
    val bookmarkPopupButtonConfirm: TextStyle = TextStyle.Default,
    val bookmarkPopupButtonDismiss: TextStyle = TextStyle.Default
)
