/*
 * Static wrappers over platform APIs: a blur RenderEffect that clamps at its edges, a new
 * PlaybackErrorEvent builder, a checksum request, and setters for bytes read, track language and
 * content-info flags.
 */
package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

import com.google.android.gms.internal.ads.zzaxq;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class g1_2
{
    public static RenderEffect b(final float n, final float n2, final RenderEffect renderEffect) {
        // n and n2 are the blur radii along x and y, and renderEffect is the input effect to chain
        // onto. CLAMP repeats edge pixels when sampling goes past the bounds.
        return RenderEffect.createBlurEffect(n, n2, renderEffect, Shader.TileMode.CLAMP);
    }
    
    public static PlaybackErrorEvent.Builder e() {
        return new PlaybackErrorEvent.Builder();
    }
    
    public static void i(final PackageManager packageManager, final String s, final ArrayList list, final zzaxq zzaxq) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same call as c1_2.c and f1_2.h but with another listener type. Passing false leaves
        // split APKs out, and an unknown package throws NameNotFoundException.
        packageManager.requestChecksums(s, false, 8, list, zzaxq);
    }
    
    public static void k(final PlaybackMetrics.Builder builder, final long networkBytesRead) {
        // Takes a long, so byte counts beyond the int range fit.
        builder.setNetworkBytesRead(networkBytesRead);
    }
    
    public static void l(final TrackChangeEvent.Builder builder, final String language) {
        builder.setLanguage(language);
    }
    
    public static void o(final ContentInfo.Builder builder, final int flags) {
        // Sets the whole flag value on the builder instead of adding to the flags already there.
        builder.setFlags(flags);
    }
}
