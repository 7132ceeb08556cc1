/*
 * Static wrappers over platform APIs. They tag a PlaybackMetrics builder with a fixed player name,
 * set the dropped-frame count and the track height, and ask PackageManager for a package's
 * checksums, which are delivered to the zzjx listener.
 */
package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import com.google.ads.interactivemedia.v3.internal.zzjx;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class c1_2
{
    public static PlaybackMetrics.Builder b(final PlaybackMetrics.Builder builder) {
        // Returns the same builder so that calls can be chained.
        return builder.setPlayerName("AndroidXMedia3");
    }
    
    public static void c(final PackageManager packageManager, final String s, final ArrayList list, final zzjx zzjx) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Passing false leaves split APKs out. An unknown package name throws
        // NameNotFoundException, and the checksums arrive later on the listener, not as a return
        // value.
        packageManager.requestChecksums(s, false, 8, list, zzjx);
    }
    
    public static void d(final PlaybackMetrics.Builder builder, final int videoFramesDropped) {
        builder.setVideoFramesDropped(videoFramesDropped);
    }
    
    public static void e(final TrackChangeEvent.Builder builder, final int n) {
        builder.setHeight(n);
    }
}
