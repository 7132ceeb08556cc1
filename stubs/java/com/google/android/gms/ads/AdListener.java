// Stand-in for the Google Mobile Ads banner listener (the served 19.0.1 SDK reports failures as an
// int, the app's code as a LoadAdError).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
