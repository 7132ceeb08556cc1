/*
 * Returns the current value of a captured MutableIntState, boxed as an Integer for Function0; both
 * variants do the same.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

public final class IntStateLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final MutableIntState $state;

    public IntStateLambda(MutableIntState state, int variant) {
        this.$variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // The value is read at call time, so each call sees the latest write.
                return this.$state.getIntValue();
            default:
                return this.$state.getIntValue();
        }
    }
}
