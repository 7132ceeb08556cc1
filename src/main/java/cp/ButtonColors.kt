package cp

import androidx.compose.ui.graphics.Color

/** The outline of the push dialog's Close button. */
val ButtonBorderColor = Color(0xFF9E9E9E)
