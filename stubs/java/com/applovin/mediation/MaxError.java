// Stand-in for AppLovin MAX's error (the SDK is not served): the reason a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    /** The stand-in's only answer: no ad was served. */
    MaxError NO_FILL = () -> "No fill";

    String getMessage();
}
