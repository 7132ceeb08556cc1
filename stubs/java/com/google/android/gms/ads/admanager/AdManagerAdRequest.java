// Stand-in for the Google Ad Manager request (the served 19.0.1 SDK has none): the custom targeting
// sent with a load. The stand-in requests nothing, so the targeting goes nowhere.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
