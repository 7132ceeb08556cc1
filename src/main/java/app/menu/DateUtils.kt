package app.menu

import app.config2.language
import globals.formatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app shows and asks for them, in the app's language. */
object DateUtils {
    val locale: Locale = Locale.forLanguageTag(language)

    /** A day as the date filters show it, e.g. 20.01.2025. */
    val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", locale)

    /** A day as the search query carries it, e.g. 2025-01-20. */
    fun toQueryDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date)

    fun currentDate(): Date = Date()

    /** A moment as the app stores it in its preferences, e.g. 2025-01-20 14:05:09. */
    val dateFormat: DateFormat get() = formatter
}
