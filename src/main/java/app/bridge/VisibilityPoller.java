/*
 * Measures, once per run, whether the tracker's player view is viewable. It dispatches the result
 * on the first run or when it differs from the last one, then reposts itself after 500 ms. It
 * keeps going until the tracker's handler callbacks are removed.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class VisibilityPoller implements Runnable {
    public final ViewabilityTracker tracker;

    public VisibilityPoller(ViewabilityTracker viewabilityTracker) {
        this.tracker = viewabilityTracker;
    }

    @Override
    public final void run() {
        boolean z;
        View jWPlayerView = this.tracker.playerView;
        Context context = jWPlayerView.getContext();
        // A view counts as not viewable if it is not shown, if its context is not an Activity, or
        // if that Activity has no window manager.
        if (jWPlayerView.isShown() && (context instanceof Activity)) {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager == null) {
                z = false;
            } else {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                Rect rect = new Rect(0, 0, point.x, point.y);
                Rect rect2 = new Rect();
                jWPlayerView.getGlobalVisibleRect(rect2, new Point());
                // The visible rectangle is clipped to the display size; no overlap means not
                // viewable.
                boolean intersect = rect2.intersect(rect);
                z = false;
                if (intersect) {
                    int right = rect2.right - rect2.left;
                    int bottom = rect2.bottom - rect2.top;
                    // This holds the view's full area. For a 1000 by 500 view the limit is 245000,
                    // so 1000 by 250 visible passes and 1000 by 240 does not.
                    int width = jWPlayerView.getWidth() * jWPlayerView.getHeight();
                    // Viewable when at least 49% of the view's area is on screen.
                    if (right * bottom >= width * 0.49f) {
                        z = true;
                    }
                }
            }
        } else {
            z = false;
        }
        Boolean bool = this.tracker.lastViewable;
        if (bool == null || z != bool.booleanValue()) {
            this.tracker.dispatchViewable(z);
            this.tracker.lastViewable = Boolean.valueOf(z);
        }
        this.tracker.lastViewable = Boolean.valueOf(z);
        this.tracker.handler.postDelayed(this, 500L);
    }
}
