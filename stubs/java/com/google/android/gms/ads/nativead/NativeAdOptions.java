// Stand-in for the Google Mobile Ads native ad options (the served 19.0.1 SDK has none): the
// defaults, which the stand-in loader does not read.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
