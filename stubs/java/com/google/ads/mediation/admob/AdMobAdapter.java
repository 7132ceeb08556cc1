// Stand-in for the Google Mobile Ads AdMob adapter (the served 19.0.1 SDK has none): the class that
// keys a request's network extras (such as "npa"). The stand-in requests nothing, so it does nothing.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
