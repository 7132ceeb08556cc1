/*
 * Adapts a JW Player DRM callback to media3's MediaDrmCallback. Each key or provisioning request
 * first notifies the RequestListener and is then forwarded to the delegate. Any exception the
 * delegate throws is printed and rethrown unchecked.
 */
package app.bridge;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import java.util.UUID;

public final class DrmCallbackWrapper implements MediaDrmCallback {
    public final com.jwplayer.pub.api.media.drm.MediaDrmCallback delegate;
    public final RequestListener requestListener;

    public interface RequestListener {
        void onRequest();
    }

    public DrmCallbackWrapper(com.jwplayer.pub.api.media.drm.MediaDrmCallback mediaDrmCallback, RequestListener requestListener) {
        this.delegate = mediaDrmCallback;
        this.requestListener = requestListener;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) {
        keyRequest.getData();
        // The listener fires before the delegate runs, so it is notified even for requests that
        // then fail.
        this.requestListener.onRequest();
        try {
            return this.delegate.executeKeyRequest(uuid, keyRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping lets checked delegate exceptions leave this method; callers see a
            // RuntimeException whose cause is the original exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) {
        provisionRequest.getData();
        this.requestListener.onRequest();
        try {
            return this.delegate.executeProvisionRequest(uuid, provisionRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
