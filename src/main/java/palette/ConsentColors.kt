package palette

import androidx.compose.ui.graphics.Color

/** The consent popup's links and buttons. */
val AccentColor = Color(0xFFC62828)

/** The consent popup's box of settings. */
val SettingsBoxColor = Color(0xFFF5F5F5)
