// Stand-in for AppLovin MAX's native ad assets (the SDK is not served). Nothing loads, so none is made.
package com.applovin.mediation.nativeAds;

public interface MaxNativeAd {
    /** Width over height of the ad's media; 0 when it is not known. */
    float getMediaContentAspectRatio();
}
