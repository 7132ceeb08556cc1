/*
 * Draws the end-date button's row: the chosen end date as text, then a down-arrow icon, both drawn
 * in the same tint.
 */
package app.search

import androidx.compose.runtime.Composable
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyOf
import com.brivotor.core.R
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.scaledDp
import d0.r0_2
import d2.v_2
import i1.qb_2
import j0.l1_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size

@Composable
fun l1_2.EndDateButtonContent(viewModel: SearchViewModel2) {
    // startDateText holds the end date in display format. onEndDateSelected writes it, and both
    // its initial and reset value are today.
    val endDateText = viewModel.startDateText.value
    val isAllDates = viewModel.isAllDates.value
    val dateColor = LocalAppColors.current.dateText
    // While isAllDates is true, buildSearchUrl adds no dates, so the text and arrow use the 0.5f
    // variant of dateColor.
    val tintColor = if (isAllDates) v_2.b(0.5f, dateColor) else dateColor

    qb_2.b(
        endDateText,
        color = tintColor,
        fontSize = dpToSp(scaledDp(3.5f)),
        fontFamily = fontFamilyOf("regular")
    )

    a2.g_2.l(a(1.0f, androidx.compose.ui.Modifier.fillMaxWidth(1.0f)))

    r0_2.a(
        c3.b_2.a(R.drawable.pray_time_down),
        "date down arrow",
        androidx.compose.ui.Modifier.size(scaledDp(2.0f)),
        contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        colorFilter = d2.o_2(tintColor, 5)
    )
}
