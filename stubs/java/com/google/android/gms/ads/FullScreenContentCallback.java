// Stand-in for the Google Mobile Ads full-screen callback (the served 19.0.1 SDK has none): told when
// a full-screen ad shows and when it is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
