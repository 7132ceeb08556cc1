// Stand-in for AppLovin MAX's native ad view (the SDK is not served): the view a loaded native ad
// would be drawn in. Nothing loads, so none is made.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
