/*
 * Groups three unrelated static helpers: one names the ads SDK on a topics request builder, one
 * does nothing, and one adds a visible line's bounds to a cursor anchor builder.
 */
package app.compat;

import android.adservices.topics.GetTopicsRequest;
import android.view.inputmethod.CursorAnchorInfo;

public final class TextInputHelper {
    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder self) {
        return self.setAdsSdkName("AppLovin");
    }

    /** Intentionally does nothing. */
    public static void emptyFlush() { }

    public static void addLineBounds(CursorAnchorInfo.Builder self, float left, float top, float right, float bottom) {
        self.addVisibleLineBounds(left, top, right, bottom);
    }
}
