/*
 * Pre-draw listener that copies a TextView's current line count into Compose int state before each
 * draw.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class LineCountListener implements ViewTreeObserver.OnPreDrawListener {
    public final TextView $view;
    public final androidx.compose.runtime.MutableIntState $lineCountState;

    public LineCountListener(TextView textView, androidx.compose.runtime.MutableIntState lineCountState) {
        this.$view = textView;
        this.$lineCountState = lineCountState;
    }

    @Override
    public final boolean onPreDraw() {
        this.$lineCountState.setIntValue(this.$view.getLineCount());
        // Returning true lets the draw go ahead. Nothing here removes the listener, so it runs
        // again on later draws.
        return true;
    }
}
