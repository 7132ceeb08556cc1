/*
 * Static wrappers that create platform NetworkEvent and ViewTranslationRequest builders. They also
 * fill PlaybackMetrics and TrackChangeEvent builders with a fixed player version, the count of
 * frames played and the audio channel count.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class d1_2
{
    public static NetworkEvent.Builder c() {
        return new NetworkEvent.Builder();
    }
    
    public static PlaybackMetrics.Builder d(final PlaybackMetrics.Builder builder) {
        // The version is a string literal, and the same builder is returned so that calls can be
        // chained.
        return builder.setPlayerVersion("1.4.1");
    }
    
    public static ViewTranslationRequest.Builder f(final AutofillId autofillId, final long n) {
        // The long is passed unchanged as the request's virtual child id under autofillId.
        return new ViewTranslationRequest.Builder(autofillId, n);
    }
    
    public static void h(final PlaybackMetrics.Builder builder, final int videoFramesPlayed) {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }
    
    public static void i(final TrackChangeEvent.Builder builder, final int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
