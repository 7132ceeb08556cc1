package app.compat;

import android.content.pm.PackageManager;

public final class ResolveInfoFlagsFactory {
    /** Resolve flags that match only default activities. */
    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        // The value is fixed, so callers cannot add further match flags here.
        return PackageManager.ResolveInfoFlags.of(65536L);
    }
}
