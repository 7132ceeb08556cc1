/*
 * Defers one of two DRM steps, either acquiring a preacquired session with a format or completing
 * an offline-license future, through a single Runnable type.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmSessionTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * Unlike the four-value runnables in this package, kind comes first, before owner.
     */
    public DrmSessionTaskRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            // For kind 0, arg must be the Format the preacquired reference is acquired with.
            case 0:
                DefaultDrmSessionManager.PreacquiredSessionReference.acquireWithFormat((DefaultDrmSessionManager.PreacquiredSessionReference) owner, (Format) arg);
                return;
            // Any kind other than 0 completes the OfflineLicenseHelper future in arg, so callers
            // need no second constant.
            default:
                OfflineLicenseHelper.completeFuture((OfflineLicenseHelper) owner, (SettableFuture) arg);
                return;
        }
    }
}
