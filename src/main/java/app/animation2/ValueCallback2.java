/*
 * A generic value callback whose final getValue ignores its arguments and always throws
 * NullPointerException.
 */
package app.animation2;

import androidx.annotation.Nullable;

public class ValueCallback2<T> {
    @Nullable public final T getValue(float startFrame, float endFrame, T startValue, T endValue, float f, float getLinearCurrentKeyframeProgress, float getEndProgress) {
        throw null;
    }
}
