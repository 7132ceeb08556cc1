/*
 * Builds a user-agent string for the player from the app's version name, the Android release, the
 * device model and the base OS, ending with a fixed ExoPlayer library tag.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.animation.MixedAdapter;

import io.appmetrica.analytics.impl.ko_2;

public final class UserAgent {
    public static String buildUserAgent(Context context) {
        String str;
        try {
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing package gives the version "?" instead of failing.
            str = "?";
        }
        String str2 = Build.VERSION.RELEASE;
        String str3 = Build.VERSION.BASE_OS;
        String str4 = Build.MODEL;
        return ko_2.f(MixedAdapter.concat("JW Player SDK for Android/", str, " (Linux; Android ", str2, "; "), str4, " Build/", str3, ") ExoPlayerLib/1.4.1");
    }
}
