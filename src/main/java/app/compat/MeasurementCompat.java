package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.window.SurfaceSyncGroup;

import java.util.concurrent.Executor;

/**
 * Wrappers for {@link MeasurementManager} and {@link SurfaceSyncGroup} APIs.
 *
 * @see MeasurementManager#registerSource(android.net.Uri, android.view.InputEvent, java.util.concurrent.Executor, android.os.OutcomeReceiver)
 */
public final class MeasurementCompat {

    /**
     * Intentionally does nothing.
     */
    public static void emptyHook() { }

    /**
     * Wraps {@link MeasurementManager#registerSource}, passing no input event.
     */
    public static void registerMeasurementSource(MeasurementManager self, Uri uri, Executor executor, OutcomeReceiver callback) {
        // A null input event registers the source as a view event rather than a click.
        self.registerSource(uri, null, executor, callback);
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        // Each call returns a new group, but every group gets this same fixed name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
