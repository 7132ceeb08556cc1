// Stand-in for the Google Mobile Ads initialisation listener (part of the ads stand-in).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
