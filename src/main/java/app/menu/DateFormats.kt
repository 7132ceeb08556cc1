package app.menu

import globals.formatter
import java.text.SimpleDateFormat

/**
 * The date formats of the requests: when a list was last updated and when the live token was
 * fetched, both written as the app writes dates to preferences.
 */
object DateFormats {
    val format: SimpleDateFormat get() = formatter
    val token: SimpleDateFormat get() = formatter
}
