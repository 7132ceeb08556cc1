/*
 * Logs a select_date analytics event with two parameters: the current category name, and the start
 * date of the menu stream chosen by cityListState, reformatted from the API format to the display
 * format.
 */
package app.ui

import com.brivotor.core.App
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.CommonKt
import common.AnalyticsEvent
import common.DateFormats

/** Sends the "select_date" analytics event for the currently selected menu stream. */
class DateMenuLoader(
    val cityListState: androidx.compose.runtime.s1_2,
    val data: Data
) : suspend (Int) -> Unit {

    override suspend fun invoke(index: Int) {
        val categoryName = CommonKt.categoryNameOf(App.instance.appState.currentCategory())
        val categoryParam = Pair("category_name", categoryName)
        // The index argument is ignored; the stream is picked by cityListState.intValue when the
        // call runs.
        val startDate = data.menuStream[cityListState.intValue].startDate
        var selectedDate = ""
        try {
            val date = DateFormats.apiDateFormat.parse(startDate)
            // A null parse result leaves selectedDate empty, as a thrown exception does, so the
            // event is still logged.
            val formatted = if (date != null) {
                DateFormats.displayDateFormat.format(date)
            } else {
                ""
            }
            selectedDate = formatted
        } catch (e: Exception) {
            // An unparsable date is reported as empty
        }
        val params = mapOf(categoryParam, Pair("selected_date", selectedDate))
        CommonKt.logEvent(AnalyticsEvent("select_date", params, 4))
    }
}
