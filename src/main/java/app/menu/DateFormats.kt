package app.menu

import globals.formatter
import java.text.SimpleDateFormat

/**
 * The date formats of the requests: when a list was last updated, when the live token was fetched
 * and when an interstitial was last shown, all written as the app writes dates to preferences.
 */
object DateFormats {
    val format: SimpleDateFormat get() = formatter
    val token: SimpleDateFormat get() = formatter
    val dateTimeFormat: SimpleDateFormat get() = formatter
}
