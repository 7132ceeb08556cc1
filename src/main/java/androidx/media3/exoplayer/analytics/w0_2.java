/*
 * Supplier that delegates every get call to DefaultPlaybackSessionManager.a() without caching the
 * result.
 */
package androidx.media3.exoplayer.analytics;

import com.google.common.base.Supplier;

public final class w0_2 implements Supplier {
    @Override
    public final Object get() {
        return DefaultPlaybackSessionManager.a();
    }
}
