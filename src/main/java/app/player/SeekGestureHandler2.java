/*
 * Drag callback that maps a gesture's horizontal start position onto the progress value while no
 * seek is in progress. It divides the start x by the shorter display side and scales
 * getProgressTick().n() by that ratio before passing it to progress.j.
 */
package app.player;

import androidx.compose.runtime.r1_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.runtime.MutableState;

import gesture.ActionEvent;

import com.brivotor.core.util.PodcastPlayerHolder;

import display.DisplayUtils;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class SeekGestureHandler2 implements Function4 {
    public final r1_2 progress;
    public final PodcastPlayerHolder gesture;
    public final MutableState isSeeking;

    public SeekGestureHandler2(r1_2 progress, PodcastPlayerHolder gesture, MutableState isSeeking) {
        this.progress = progress;
        this.gesture = gesture;
        this.isSeeking = isSeeking;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ActionEvent start = (ActionEvent) obj;
        ActionEvent end = (ActionEvent) obj2;
        ((Float) obj3).floatValue();
        ((Float) obj4).floatValue();
        // While isSeeking holds true the gesture is ignored and progress stays as it is.
        if (!((Boolean) isSeeking.getValue()).booleanValue()) {
            // Horizontal position relative to the shorter screen side
            float f = Float.intBitsToFloat((int) (start.packedValue >> 32));
            int widthPixels = DisplayUtils.getDisplayMetrics("getDisplayMetrics(...)").widthPixels;
            int minSide = DisplayUtils.getDisplayMetrics("getDisplayMetrics(...)").heightPixels;
            // For example, a 1080x2340 display keeps 1080. A 2340x1080 display keeps the height,
            // so x can exceed minSide and n can go above 1.
            if (widthPixels <= minSide) {
                minSide = widthPixels;
            }
            // With x 540 and minSide 1080, n is 0.5, so j receives half of n().
            float n = f / minSide;
            progress.j(((s3_2) gesture.getProgressTick()).n() * n);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
