/*
 * Date picker rule that shifts each candidate time back three hours. It then allows the time
 * either up to limitMillis or between limitMillis and now. Years are allowed up to the current
 * one.
 */
package app.menu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
internal class DateSelectableDates(private val limitToMax: Boolean, private val limitMillis: Long) :
    SelectableDates {
    companion object {
        private const val THREE_HOURS_MS = 10_800_000L   // 3 saat
    }

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Karşılaştırmadan önce 3 saat geri kaydır
        val adjustedMillis = utcTimeMillis - THREE_HOURS_MS
        return if (limitToMax) {
            adjustedMillis <= limitMillis
        } else {
            // Because the shift is applied first, a date up to three hours past now still passes
            // the upper bound.
            adjustedMillis in limitMillis..System.currentTimeMillis()
        }
    }

    override fun isSelectableYear(year: Int): Boolean {
        // Only the current and past years can be chosen.
        return year <= Calendar.getInstance().get(Calendar.YEAR)
    }
}
