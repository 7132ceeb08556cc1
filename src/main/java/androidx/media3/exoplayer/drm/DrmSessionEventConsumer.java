/*
 * Adapts DefaultDrmSession.notifyEventDispatcher to the util.Consumer interface, so it can be
 * applied to each event dispatcher passed in.
 */
package androidx.media3.exoplayer.drm;

import util.Consumer;

public final class DrmSessionEventConsumer implements Consumer {
    @Override // util.Consumer
    public final void accept(Object obj) {
        // Any object that is not an EventDispatcher fails here with ClassCastException.
        DefaultDrmSession.notifyEventDispatcher((DrmSessionEventListener.EventDispatcher) obj);
    }
}
