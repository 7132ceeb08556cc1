// Stand-in: com.google.android.ump.ConsentRequestParameters of Google's User Messaging Platform (the ads
// consent SDK, not rebuilt here): the request's parameters, built empty.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
