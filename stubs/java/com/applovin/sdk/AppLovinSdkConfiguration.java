// Stand-in for AppLovin's SDK configuration (the SDK is not served): what initialisation hands the
// listener. The stand-in has no settings to report.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
