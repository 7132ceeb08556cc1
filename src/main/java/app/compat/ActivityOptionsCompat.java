/*
 * Sets the pending-intent background activity start mode to allowed on the given options and
 * returns the setter's result.
 */
package app.compat;

import android.app.ActivityOptions;

public final class ActivityOptionsCompat {
    public static ActivityOptions withBackgroundStartMode(ActivityOptions self) {
        return self.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
