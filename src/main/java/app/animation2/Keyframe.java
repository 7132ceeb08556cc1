/*
 * Holds one animation keyframe for a Lottie composition: start and end values, a start frame and
 * an optional end frame, and either one interpolator or separate x and y interpolators.
 * getStartProgress and getEndProgress turn frames into a fraction of the composition's frame range
 * and cache the results in startProgress and endProgress. Without a composition, they return 0 and
 * 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import androidx.annotation.Nullable;

import app.animation.KeyframeValue;
import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final float startFrame;
    public float startValueFloat;
    public float endValueFloat;
    public int startValueInt;
    public int endValueInt;

    @Nullable
    public final BaseInterpolator interpolator;
    @Nullable public final BaseInterpolator xInterpolator;
    @Nullable public final BaseInterpolator yInterpolator;
    public float startProgress;
    public float endProgress;
    public PointF spatialStartPoint;
    public PointF spatialEndPoint;
    @Nullable public final LottieComposition composition;
    /**
     * When this is null, getEndProgress yields 1.
     */
    @Nullable public Float endFrame;
    @Nullable public final T startValue;
    @Nullable public T endValue;

    public final float getEndProgress() {
        LottieComposition lottieComposition = this.composition;
        if (lottieComposition == null) {
            return 1.0f;
        }
        // Computed once: the constructors set 1.4E-45f, which equals Float.MIN_VALUE, so the first
        // call fills the value and later calls reuse it.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            }
            else {
                // Adds the frame span as a share of m - l to the start progress, in double and
                // then cast to float. Example: l = 0, m = 100, startFrame 25, endFrame 50 gives
                // 0.25 + 0.25 = 0.5.
                this.endProgress = (float) (this.getStartProgress() + (((double)(this.endFrame.floatValue() - this.startFrame)) / ((double)(lottieComposition.m - lottieComposition.l))));
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        LottieComposition lottieComposition = this.composition;
        if (lottieComposition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float f = lottieComposition.l;
            // Example: with l = 0 and m = 100, frame 25 gives 0.25. If m equals l, float division
            // yields infinity or NaN rather than an exception.
            this.startProgress = (this.startFrame - f) / (lottieComposition.m - f);
        }
        return this.startProgress;
    }

    /**
     * True for keyframes built by the last two constructors, which set no interpolators.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /**
     * Spatial form: x and y interpolators, no single interpolator and no end frame, so
     * getEndProgress gives 1.
     */
    public Keyframe(LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue, @Nullable BaseInterpolator xInterpolator, @Nullable BaseInterpolator yInterpolator, float startFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = 1.4E-45f;
        this.endProgress = 1.4E-45f;
        this.spatialStartPoint = null;
        this.spatialEndPoint = null;
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Single-interpolator form; the x and y interpolators stay null.
     */
    public Keyframe(LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue, @Nullable BaseInterpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = 1.4E-45f;
        this.endProgress = 1.4E-45f;
        this.spatialStartPoint = null;
        this.spatialEndPoint = null;
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue, @Nullable BaseInterpolator interpolator, @Nullable BaseInterpolator xInterpolator, @Nullable BaseInterpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = 1.4E-45f;
        this.endProgress = 1.4E-45f;
        this.spatialStartPoint = null;
        this.spatialEndPoint = null;
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Fixed value: start and end are the same object, with no composition, so progress always runs
     * from 0 to 1 and frames span Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T value) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = 1.4E-45f;
        this.endProgress = 1.4E-45f;
        this.spatialStartPoint = null;
        this.spatialEndPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the fixed-value form, but the two KeyframeValue objects are cast unchecked to T, so a
     * wrong T fails only where a value is used.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = 1.4E-45f;
        this.endProgress = 1.4E-45f;
        this.spatialStartPoint = null;
        this.spatialEndPoint = null;
        this.composition = null;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
}
