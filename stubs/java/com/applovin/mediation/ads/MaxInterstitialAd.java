// Stand-in for AppLovin MAX's interstitial (the SDK is not served). It loads nothing: each load
// answers, on the main thread, through the listener's onAdLoadFailed with "No fill".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Targeting for the ad server; nothing is requested, so it goes nowhere. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, MaxError.NO_FILL));
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd() {
    }
}
