package app.compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Wrappers for PackageManager and framework APIs.
 *
 * @see android.content.pm.PackageManager.PackageInfoFlags#of(long)
 * @see android.window.OnBackInvokedDispatcher#registerOnBackInvokedCallback(int, android.window.OnBackInvokedCallback)
 */
public final class PackageCompat {

    /**
     * Wraps {@link PackageManager#getPackageInfo(String, PackageManager.PackageInfoFlags)}
     * for the {@code "android"} package.
     *
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    public static PackageInfo getSystemPackageInfo(
            PackageManager self,
            PackageManager.PackageInfoFlags flags
    ) throws PackageManager.NameNotFoundException {
        // Queries the framework package named "android" rather than the app's own package.
        return self.getPackageInfo("android", flags);
    }

    /**
     * Returns the {@link BoringLayout.Metrics} for the text, or {@code null} if it is not boring.
     */
    public static BoringLayout.Metrics createBoringMetrics(
            CharSequence str,
            TextPaint paint,
            TextDirectionHeuristic textDir
    ) {
        // Fallback line spacing is on, so the metrics include fallback font heights. Null metrics
        // make the call allocate a new result when the text is boring.
        return BoringLayout.isBoring(str, paint, textDir, /* useFallbackLineSpacing= */ true,
                /* metrics= */ null);
    }

    /**
     * Registered at default priority, so overlay-priority callbacks still get the back event
     * first.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher self, OnBackInvokedCallback callback) {
        self.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
