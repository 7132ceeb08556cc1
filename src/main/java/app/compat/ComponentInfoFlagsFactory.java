/*
 * Builds PackageManager.ComponentInfoFlags from a fixed flag value for component queries.
 */
package app.compat;

import android.content.pm.PackageManager;

public final class ComponentInfoFlagsFactory {
    /**
     * @return the component info flags
     */
    public static PackageManager.ComponentInfoFlags defaultComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(8L);
    }
}
