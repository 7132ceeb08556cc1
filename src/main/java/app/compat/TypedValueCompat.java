/*
 * Converts a pixel amount to dp with the given display metrics, casts an object to SegmentFinder,
 * and offers an empty reset hook.
 */
package app.compat;

import android.text.SegmentFinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class TypedValueCompat {
    /**
     * At density 2, for example, 100 becomes 50.
     */
    public static float deriveDimension(float block, DisplayMetrics density) {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, block, density);
    }

    public static SegmentFinder asSegmentFinder(Object self) {
        return (SegmentFinder) self;
    }

    /** Intentionally does nothing. */
    public static void emptyReset() { }
}
