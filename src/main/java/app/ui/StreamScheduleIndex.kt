/*
 * Finds which stream is live. It inserts a marker stream stamped with the current Istanbul time,
 * sorts all entries by their startTime strings, and takes the entry just before the marker.
 */
package app.ui

import com.brivotor.core.domain.model.Stream
import java.util.Calendar
import java.util.TimeZone

object StreamScheduleIndex {

    /**
     * Returns the index of the last stream whose start time is not after now,
     * -2 when the first stream starts later than now, and -1 otherwise.
     */
    fun findCurrentStreamIndex(streams: List<Stream>): Int {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul"))
        // Zero padding keeps string order the same as time order: month 3 becomes 03, which sorts
        // before 11.
        val now = "${cal.get(Calendar.YEAR)}-${
            (cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        }-${
            cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        }T${cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')}:${
            cal.get(Calendar.MINUTE).toString().padStart(2, '0')
        }:${
            cal.get(Calendar.SECOND).toString().padStart(2, '0')
        }"
        val marker = Stream(
            null, null, null, null, null, now
        )
        val merged = buildList {
            addAll(streams)
            add(marker)
        }.sortedWith { a, b -> compareValues(a?.startTime, b?.startTime) }
        // With streams at 10:00 and 12:00 and now at 11:00, the sort gives 10:00, marker, 12:00;
        // markerIdx is 1, so the result is 0. An empty list puts the marker at index 0 and falls
        // through.
        val markerIdx = merged.lastIndexOf(marker)
        if (markerIdx > 0) return markerIdx - 1
        if (streams.isNotEmpty() && streams[0]?.startTime.toString() > now) return -2
        return -1
    }
}
