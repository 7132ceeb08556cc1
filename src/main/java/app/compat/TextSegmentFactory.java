/*
 * Creates a grapheme-cluster segment finder over the given text, measured with the given paint,
 * for text navigation.
 */
package app.compat;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class TextSegmentFactory {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(
            CharSequence text, TextPaint textPaint
    ) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }
}
