/*
 * Compares values in a mode fixed at construction. Kind 0 orders MenuStream values by startDate;
 * any other kind orders MenuItem values by openedAtTimeStamp.
 */
package app.ui

import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.domain.model.MenuStream

class MenuComparator(
    private val comparisonKind: Int
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (comparisonKind) {
            0 -> {
                // A null stream is treated like a null date.
                val stream1 = a as MenuStream?
                val date1 = stream1?.startDate
                val stream2 = b as MenuStream?
                val date2 = stream2?.startDate
                // compareValues puts null before any non-null value, so a null start date sorts
                // first.
                compareValues(date1, date2)
            }
            else -> {
                // This cast is non-null, so a null argument or a non-MenuItem throws here.
                val item1 = a as MenuItem
                val timestamp1 = item1.openedAtTimeStamp
                val item2 = b as MenuItem
                val timestamp2 = item2.openedAtTimeStamp
                compareValues(timestamp1, timestamp2)
            }
        }
    }
}
