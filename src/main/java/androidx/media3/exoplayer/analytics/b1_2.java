/*
 * Static one-line setters that pass an int or a flag to platform media-metrics builders and to a
 * text-selection request builder, changing the builder in place and returning nothing.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.textclassifier.TextSelection;

public final class b1_2 {
    public static void c(final PlaybackMetrics.Builder builder, final int n) {
        builder.setDrmType(n);
    }
    
    public static void e(final TrackChangeEvent.Builder builder, final int n) {
        builder.setWidth(n);
    }
    
    public static void g(final TextSelection.Request.Builder builder) {
        // Always turns classification on, because there is no parameter to turn it off.
        builder.setIncludeTextClassification(true);
    }
    
    public static void i(final PlaybackMetrics.Builder builder, final int n) {
        builder.setAudioUnderrunCount(n);
    }
    
    public static void j(final TrackChangeEvent.Builder builder, final int n) {
        builder.setTrackChangeReason(n);
    }
}
