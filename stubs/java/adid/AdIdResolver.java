// Stand-in for the Fenbenix live-stream ad SDK's advertising-ID resolver (not served): reads the ID through
// Google Play services' AdvertisingIdClient on a background thread and completes the future with it.
package adid;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdResolver implements CallbackToFutureAdapter.Resolver<AdvertisingIdClient.Info> {
    private final Context context;

    public AdIdResolver(Context context) {
        this.context = context;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<AdvertisingIdClient.Info> completer) {
        new Thread(() -> {
            try {
                completer.set(AdvertisingIdClient.getAdvertisingIdInfo(context));
            } catch (Exception e) {
                completer.setException(e);
            }
        }, "ad-id").start();
        return "AdIdResolver";
    }
}
