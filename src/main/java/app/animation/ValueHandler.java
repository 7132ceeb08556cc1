/*
 * A single final class implements many one-method callback, mapper, constructor and validator
 * interfaces so one instance can serve whichever API needs it. The int kind picks the branch in
 * construct, isValidValue and invoke; the remaining overrides ignore it and delegate or return a
 * fixed answer. applyAsDouble converts sRGB values to linear ones, and the static helpers do small
 * integer arithmetic, string building, logging and a timestamp write with no shared state.
 */
package app.animation;

import android.os.Bundle;

import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.text.TextOutput;

import analytics.AnalyticsListener;
import colorspace.TransferFunction;
import fetch.FetchCallback;
import functions.Mapper;
import media.Bundleable;
import media.MediaMetadata;
import tasks.FailureListener;
import text.CueGroup;
import util.ListenerSet;
import validation.ListValidator;
import validation.ValueValidator;
import validation.Validators;

import com.applovin.impl.v4_2;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzdx;
import com.google.gson.internal.ObjectConstructor;
import com.huawei.agconnect.apms.hilog.task.FetchTask;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

/** One implementation shared by several callbacks; {@link #kind} selects the behaviour. */
public final class ValueHandler implements TextOutput, ListenerSet.Event, Mapper, ObjectConstructor,
        com.monetization.ads.exo.drm.m_2.c_2, TransferFunction, FailureListener, ListValidator, FetchCallback,
        ValueValidator {
    /**
     * Fixed at construction; kind 13 changes construct, and kinds 20–28 change isValidValue, with
     * other values taking the default branches.
     */
    public final int kind;

    public ValueHandler(int kind) {
        this.kind = kind;
    }

    /**
     * For value 0f (hash 0), seed 3 and multiplier 31 the result is 93; int overflow wraps
     * silently.
     */
    public static int hashCombine(float value, int seed, int multiplier) {
        return (Float.hashCode(value) + seed) * multiplier;
    }

    /**
     * Integer division truncates toward zero: value 10, subtrahend 3, divisor 2, offset 1 gives 7
     * / 2 + 1 = 4; divisor 0 throws ArithmeticException.
     */
    public static int offsetQuotient(int value, int subtrahend, int divisor, int offset) {
        return (value - subtrahend) / divisor + offset;
    }

    public static String appendInt(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendMessage(Throwable e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    /**
     * The message is the prefix followed by the number, so prefix "count=" with 5 logs "count=5"
     * under the given tag.
     */
    public static void logWithNumber(int number, String prefix, String tag) {
        zzdx.zzf(tag, new StringBuilder(prefix).append(number).toString());
    }

    /**
     * Overwrites any value already stored under the key.
     */
    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzv.zzC().currentTimeMillis());
    }

    /**
     * Division happens before multiplication, so 7, 2, 3, 1 gives 7 / 2 * 3 + 1 = 10, not 11.5.
     */
    public static int scaleQuotient(int value, int divisor, int multiplier, int offset) {
        return value / divisor * multiplier + offset;
    }

    @Override
    public com.monetization.ads.exo.drm.m_2 a(UUID uuid) {
        return com.monetization.ads.exo.drm.n_2.d(uuid);
    }

    @Override
    public Object apply(Object ad) {
        return com.applovin.impl.sdk.ad.b_2.F((v4_2) ad);
    }

    /** sRGB to linear transfer, keeping the sign of the input. */
    @Override
    public double applyAsDouble(double value) {
        double magnitude;
        // The curve is worked on the absolute value and the sign is restored afterwards; NaN fails
        // every comparison and comes out as NaN.
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // The constants are the standard sRGB ones (1/1.055, 0.055/1.055, 1/12.92): 0.5 maps to
        // about 0.214 and -0.5 to about -0.214, while 0.02 lies below the 0.04045 threshold and
        // maps linearly to about 0.00155.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, value);
    }

    /**
     * Each call returns a new, empty collection; both choices keep insertion order.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 13:
                return new LinkedHashMap<>();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public boolean isValidValue(Object value) {
        // Kinds 24, 26 and the default need a Double between 0.0 and 1.0 inclusive; every other
        // listed kind needs a non-negative Long. A wrong boxed type throws ClassCastException and
        // null throws on unboxing.
        switch (kind) {
            case 20:
                return (Long) value >= 0L;
            case 21:
                return (Long) value >= 0L;
            case 22:
                return (Long) value >= 0L;
            case 23:
                return (Long) value >= 0L;
            case 24:
                {
                    double doubleValue = (Double) value;
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
            case 25:
                return (Long) value >= 0L;
            case 26:
                {
                    double doubleValue = (Double) value;
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
            case 27:
                return (Long) value >= 0L;
            case 28:
                return (Long) value >= 0L;
            default:
                {
                    double doubleValue = (Double) value;
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
        }
    }

    /**
     * Every kind only casts and calls getClass, so no listener method runs; a
     * non-AnalyticsListener throws ClassCastException and null throws NullPointerException.
     */
    @Override
    public void invoke(Object o) {
        int currentKind = kind;
        AnalyticsListener listener = (AnalyticsListener) o;
        switch (currentKind) {
            case 6:
                {
                    listener.getClass();
                    return;
                }
            case 7:
                {
                    listener.getClass();
                    return;
                }
            case 8:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    @Override
    public boolean isValid(List list) {
        MultiTypeHandler2 validator = Validators.DEFAULT_VALIDATOR;
        return true;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        DownloadHelper.a(cueGroup);
    }

    @Override
    public void onFailure(Exception e) {
        FetchTask.abc(e);
    }

    /**
     * Only this constructor takes kind from its caller; the two below ignore their arguments and
     * fix kind at 7 and 9, and kind 9 takes the default branch in construct, isValidValue and
     * invoke.
     */
    public ValueHandler(AnalyticsListener.EventTime eventTime, Bundleable value, int kind) {
        this.kind = kind;
    }

    public ValueHandler(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, int value) {
        kind = 7;
    }

    public ValueHandler(AnalyticsListener.EventTime eventTime, boolean flag) {
        kind = 9;
    }
}
