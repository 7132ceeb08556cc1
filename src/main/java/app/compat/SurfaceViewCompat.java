/*
 * Makes the given SurfaceView keep its surface for as long as the view stays attached.
 */
package app.compat;

import android.view.SurfaceView;

/**
 * @see SurfaceView#setSurfaceLifecycle(int)
 */
public final class SurfaceViewCompat {
    public static void applySurfaceLifecycle(SurfaceView self) {
        self.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
