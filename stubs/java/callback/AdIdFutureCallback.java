// Stand-in for the Fenbenix live-stream ad SDK (not served): hands the resolved advertising ID on to the
// SDK's ID listener; without one, the all-zero ID with tracking limited.
package callback;

import androidx.media3.exoplayer.analytics.i0_2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.util.concurrent.FutureCallback;

public final class AdIdFutureCallback implements FutureCallback<AdvertisingIdClient.Info> {
    private final i0_2 listener;

    public AdIdFutureCallback(i0_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdvertisingIdClient.Info info) {
        listener.a(info.getId(), info.isLimitAdTrackingEnabled());
    }

    @Override
    public void onFailure(Throwable t) {
        listener.a("00000000-0000-0000-0000-000000000000", true);
    }
}
