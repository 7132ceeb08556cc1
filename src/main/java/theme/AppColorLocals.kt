package theme

import app.ui.theme.LocalAppColors

/** The composition local that holds the app's colours. */
object AppColorLocals {
    val colors = LocalAppColors
}
