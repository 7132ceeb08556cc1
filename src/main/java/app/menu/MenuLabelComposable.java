/*
 * Serves two unrelated invocations, chosen by kind, which the constructor used sets. Kind 1
 * renders through AdOptions.render with the stored strings, the map and a Composer. Kind 0 maps
 * two Float arguments through the stored map and lets the stored Function2 pick a
 * TextLabelProvider for the two results. It then returns that provider's compute value for the
 * density scale and the raw floats.
 */
package app.menu;

import ads.AdOptions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import collections.MapUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.Map;

import metrics.DensityScale;

public final class MenuLabelComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The int parameter is not kept, and the fourth argument is stored as second while the map is
     * stored as third.
     */
    public MenuLabelComposable(String textValue, int scrollBoolBundle, Map mapperValues, String scrollIntBundle) {
        this.kind = 1;
        this.first = textValue;
        this.second = scrollIntBundle;
        this.third = mapperValues;
    }

    public MenuLabelComposable(Map mapperValues, Function2 comparator, DensityScale evaluator) {
        this.kind = 0;
        this.first = mapperValues;
        this.second = comparator;
        this.third = evaluator;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Argument types follow kind: a Composer for 1 and two Floats for 0; mixing them fails at
        // the cast.
        if (this.kind != 0) {
            Composer composer = (Composer) arg1;
            int changed = h3_2.a(1);
            String secondText = (String) this.second;
            Map values = (Map) this.third;
            AdOptions.render((String) this.first, secondText, values, composer, changed);
            return Unit.INSTANCE;
        } else {
            Float from = (Float) arg1;
            float fromValue = from;
            Float to = (Float) arg2;
            float toValue = to;
            Map values = (Map) this.first;
            Object fromKey = MapUtils.getValue(from, values);
            Object toKey = MapUtils.getValue(to, values);
            return ((TextLabelProvider) ((Function2) this.second).invoke(fromKey, toKey)).compute((DensityScale) this.third, fromValue, toValue);
        }
    }
}
