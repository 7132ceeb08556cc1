// Stand-in for AppLovin MAX's loaded ad (the SDK is not served). The stand-in loads no ads, so none
// is ever made; the type names what the listeners would receive.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    Size getSize();

    MaxNativeAd getNativeAd();

    /** The ad's size in dp. */
    interface Size {
        int getHeight();
    }
}
