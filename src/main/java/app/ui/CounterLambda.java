/*
 * Zero-argument lambda that holds one object and one int, with $variant deciding how they are
 * used. Variant 0 writes the int into the captured MutableState, and variant 1 returns the int
 * boxed. Any other value builds a new n0.b_2 from the int, 0.0f and the captured Function0.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import java.util.List;

public final class CounterLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final Object $this$cache;
    public final int $count;

    public CounterLambda(int i, int variant, Object obj) {
        this.$variant = variant;
        this.$this$cache = obj;
        this.$count = i;
    }

    /**
     * Shortcut for variant 0. The state must accept an Integer value.
     */
    public CounterLambda(MutableState composeState, int i) {
        this.$variant = 0;
        this.$this$cache = composeState;
        this.$count = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // The int is autoboxed here, so readers of the state receive an Integer.
                Integer count = this.$count;
                ((androidx.compose.runtime.MutableState) this.$this$cache).setValue(count);
                return Unit.INSTANCE;

            case 1:
                Integer num = this.$count;
                Number number = num;
                ((List) this.$this$cache).size();
                return Integer.valueOf(number.intValue());

            default:
                Object pagerDefaults = n0.b_2.J;
                // In this branch the captured object must be a Function0, or the cast fails.
                kotlin.jvm.functions.Function0 provider = (kotlin.jvm.functions.Function0) this.$this$cache;
                int i = this.$count;
                return new n0.b_2(i, 0.0f, provider);
        }
    }
}
