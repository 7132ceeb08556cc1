// Stand-in for the Google Mobile Ads initialisation status (part of the ads stand-in): what
// initialisation hands its listener. The stand-in has no ad adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
