package app.menu

import globals.formatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats of the requests: when a list was last updated, when the live token was fetched
 * and when an interstitial was last shown, all written as the app writes dates to preferences.
 */
object DateFormats {
    val format: SimpleDateFormat get() = formatter
    val token: SimpleDateFormat get() = formatter
    val dateTimeFormat: SimpleDateFormat get() = formatter
    /** The prayer times' dates as the server writes them, and their clock time as the bar shows it. */
    val serverDateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
    val timeFormat: SimpleDateFormat get() = SimpleDateFormat("HH:mm", Locale.ROOT)
}
