package app.menu

import app.config2.language
import java.util.Locale

/** Dates as the app shows and asks for them, in the app's language. */
object DateUtils {
    val locale: Locale = Locale.forLanguageTag(language)
}
