// Stand-in for the Fenbenix live-stream ad SDK's advertising-ID lookup (not served): the services on this
// device that answer the androidx ads-identifier provider action.
package adid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdIdProviders {
    private static final String ACTION_GET_AD_ID = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdIdProviders() {
    }

    public static List<ServiceInfo> find(PackageManager packageManager) {
        List<ServiceInfo> services = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentServices(new Intent(ACTION_GET_AD_ID), 0)) {
            services.add(info.serviceInfo);
        }
        return services;
    }
}
