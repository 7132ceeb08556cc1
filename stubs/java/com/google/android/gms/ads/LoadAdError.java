// Stand-in for the Google Mobile Ads load error (the served 19.0.1 SDK has none): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /** The stand-in's only answer: no ad was served. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill");
    }

    public String getMessage() {
        return message;
    }
}
