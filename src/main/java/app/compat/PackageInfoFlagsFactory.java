package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.view.inputmethod.EditorBoundsInfo;

public final class PackageInfoFlagsFactory {
    /** Returns the default package info flags. */
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // Zero requests no optional sections, so only the basic package fields are filled.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        // Each call returns a new, empty builder.
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Returns the client callback messenger from the intent.
     *
     * @return the {@link android.os.Messenger} parcelable, or null if not set
     */
    public static Object getClientCallbackMessenger(Intent intent) {
        // The typed lookup returns null when the extra is missing.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
