package app.util

import app.menu.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The search filter's dates between their texts and a date picker's milliseconds. A date picker
 * counts a day from its midnight in UTC, so the texts are read and written in UTC.
 */
object DateFormatter {
    private fun utcFormat(pattern: String) =
        SimpleDateFormat(pattern, DateUtils.locale).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** A display-format date ("dd.MM.yyyy") as the picker's milliseconds; null when the text is no such date. */
    fun parseToMillis(text: String): Long? =
        runCatching { utcFormat("dd.MM.yyyy").apply { isLenient = false }.parse(text)?.time }.getOrNull()

    fun toDisplayDate(millis: Long): String = utcFormat("dd.MM.yyyy").format(Date(millis))

    fun toQueryDate(millis: Long): String = utcFormat("yyyy-MM-dd").format(Date(millis))
}
