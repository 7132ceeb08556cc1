/*
 * Sets up a Google Analytics tracker and reports screen views to it and to Flurry; the constructor
 * fills static fields, so the static accessors return null until an instance is built and each new
 * instance replaces the shared tracker.
 */
package tr.Dorrara.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracker {
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public GoogleAnalyticsTracker(Context context, String TrackerID) {
        analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(TrackerID);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(false);
    }

    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }

    public void trackScreenView(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Sends queued hits now instead of waiting for the periodic dispatch.
        analytics.dispatchLocalHits();


        FlurryAgent.logEvent(screenName);
    }
}
