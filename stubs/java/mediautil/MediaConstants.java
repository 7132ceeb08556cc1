// Bridge: mediautil.MediaConstants stands for media3's androidx.media3.common.util.Util binary searches over
// sorted event times: floorIndex and floorIndexOf are binarySearchFloor (inclusive), ceilIndex is
// binarySearchCeil (exclusive); the flag is stayInBounds.
package mediautil;

import androidx.media3.common.util.Util;
import java.util.List;

public final class MediaConstants {
    private MediaConstants() {
    }

    public static int floorIndex(long[] times, long time, boolean stayInBounds) {
        return Util.binarySearchFloor(times, time, true, stayInBounds);
    }

    @SuppressWarnings("unchecked")
    public static int floorIndexOf(List<?> times, long time, boolean stayInBounds) {
        return Util.binarySearchFloor((List<Long>) times, time, true, stayInBounds);
    }

    public static int ceilIndex(long[] times, long time, boolean stayInBounds) {
        return Util.binarySearchCeil(times, time, false, stayInBounds);
    }
}
