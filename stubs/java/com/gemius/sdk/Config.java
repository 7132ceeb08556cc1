// Stand-in for the Gemius SDK's global settings (not served): it keeps the app's name and version,
// which make up the user agent that getSdkUserAgent hands back.
package com.gemius.sdk;

import android.content.Context;

public final class Config {
    private static String appName = "";
    private static String appVersion = "";
    private static boolean loggingEnabled;
    private static boolean userTrackingEnabled;
    private static boolean cookiesEnabled;

    private Config() {
    }

    public interface SdkUserAgentCallback {
        void onSdkUserAgent(String userAgent);
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setUserTrackingEnabled(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    public static void enableCookies() {
        cookiesEnabled = true;
    }

    public static void getSdkUserAgent(Context context, SdkUserAgentCallback callback) {
        callback.onSdkUserAgent(appName + "/" + appVersion);
    }
}
