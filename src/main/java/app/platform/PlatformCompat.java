/*
 * Stateless static helpers, each forwarding one call or field assignment to a platform API.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/** API-level specific platform calls. */
public final class PlatformCompat {

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Set ownerOnlyPermissions() {
        // The string rw------- grants read and write to the owner and no permission to group or
        // others.
        return PosixFilePermissions.fromString("rw-------");
    }

    public static void registerReceiverExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The third argument is the flags value 2.
        context.registerReceiver(receiver, filter, 2);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // Setting the preference to null removes any requested decode color space from these
        // options.
        options.inPreferredColorSpace = null;
    }
}
