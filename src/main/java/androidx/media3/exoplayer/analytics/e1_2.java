/*
 * Static wrappers over platform APIs. They stamp a fixed player version on a PlaybackMetrics
 * builder, set the network transfer time and the video frame rate, and look up a display's rounded
 * corner by its position.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

public final class e1_2 {
    public static PlaybackMetrics.Builder f(final PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.6.0");
    }

    public static RoundedCorner g(final int n, final Display display) {
        // n is a RoundedCorner position constant, and the platform returns null when the display
        // has no rounded corner there.
        return display.getRoundedCorner(n);
    }

    public static void j() {
    }

    public static void k(final PlaybackMetrics.Builder builder, final long networkTransferDurationMillis) {
        // Returns nothing, so unlike f this setter cannot be chained.
        builder.setNetworkTransferDurationMillis(networkTransferDurationMillis);
    }

    public static void l(final TrackChangeEvent.Builder builder, final float videoFrameRate) {
        builder.setVideoFrameRate(videoFrameRate);
    }
}
