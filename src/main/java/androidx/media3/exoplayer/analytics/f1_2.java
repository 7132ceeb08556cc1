/*
 * Static wrappers that create an empty PlaybackMetrics builder, set a track's language region, and
 * request a package's checksums through PackageManager, with the results delivered to a zzats
 * listener.
 */
package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzats;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class f1_2
{
    public static PlaybackMetrics.Builder f() {
        return new PlaybackMetrics.Builder();
    }
    
    public static void h(final PackageManager packageManager, final String s, final ArrayList list, final zzats zzats) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same call as c1_2.c but with a different listener type. Passing false leaves split APKs
        // out, and an unknown package name throws NameNotFoundException.
        packageManager.requestChecksums(s, false, 8, list, zzats);
    }
    
    public static void j(final TrackChangeEvent.Builder builder, final String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}
