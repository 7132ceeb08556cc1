/*
 * Static one-line wrappers around Android platform calls for media metrics track events, window
 * rounded corners, session ids, package checksums and content info. Each method forwards its
 * arguments unchanged and returns the platform result where there is one.
 */
package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.google.android.gms.internal.pal.zzgo;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class x0_2 {

    public static TrackChangeEvent.Builder c(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static RoundedCorner e(WindowInsets windowInsets) {
        // getRoundedCorner returns null when the display reports no corner at that position.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void g() {
        LogSessionId unused = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void h(
            PackageManager packageManager,
            String packageName,
            ArrayList results,
            zzgo callback)
            throws CertificateEncodingException, PackageManager.NameNotFoundException {
        // Passes includeSplits as false and the required-type mask 8 unchanged; the list goes in
        // the trusted-installers position, and the listener receives the checksums asynchronously.
        packageManager.requestChecksums(packageName, false, 8, results, callback);
    }

    public static void j(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static boolean k(LogSessionId logSessionId) {
        // True only when the id equals the platform constant meaning that no session is set.
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
