/*
 * Static one-line wrappers around Android platform APIs for window contexts, playback metrics,
 * track change events, rounded corners, view translation responses and job scheduling. Each method
 * forwards its arguments unchanged to the single platform call it wraps.
 */
package androidx.media3.exoplayer.analytics;

import android.app.job.JobInfo;
import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class z0_2 {

    public static Context b(Context windowContext, Display display) {
        // Passes window type 2 unchanged and no options bundle.
        return windowContext.createWindowContext(display, 2, /* options= */ null);
    }

    public static PlaybackMetrics.Builder c(PlaybackMetrics.Builder builder) {
        // Every metrics builder passed through here reports this fixed version string.
        return builder.setPlayerVersion("2.18.7");
    }

    public static RoundedCorner g(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static TranslationResponseValue h(ViewTranslationResponse response) {
        // Reads the translated value stored under the "android:text" key.
        return response.getValue("android:text");
    }

    public static void i(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void j(PlaybackMetrics.Builder builder, long durationMs) {
        // The platform takes the duration in milliseconds, so the caller must not pass
        // microseconds.
        builder.setMediaDurationMillis(durationMs);
    }

    public static void l(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
