/*
 * Static wrappers that set the playback type on a platform PlaybackMetrics builder and the codec
 * name on a TrackChangeEvent builder, each changing the builder passed in.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class a1_2 {
    public static void f(final PlaybackMetrics.Builder builder, final int n) {
        builder.setPlaybackType(n);
    }
    
    public static void h(final TrackChangeEvent.Builder builder, final String s) {
        builder.setCodecName(s);
    }
}
