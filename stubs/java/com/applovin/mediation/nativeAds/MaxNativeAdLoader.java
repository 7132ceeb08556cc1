// Stand-in for AppLovin MAX's native ad loader (the SDK is not served). It loads nothing: each load
// answers, on the main thread, through the listener's onNativeAdLoadFailed with "No fill".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Settings for the ad server; nothing is requested, so they go nowhere. */
    public void setExtraParameter(String key, String value) {
    }

    /** Targeting for the ad server; nothing is requested, so it goes nowhere. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        MaxNativeAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL));
        }
    }

    /** Releases one loaded ad; none is ever loaded. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
