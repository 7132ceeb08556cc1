// Stand-in for Huawei's HMS analytics instance (not served): onEvent writes the event and its
// parameters to the log instead of sending them.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    public void onEvent(String eventName, Bundle params) {
        Log.d("HiAnalytics", eventName + " " + params);
    }
}
