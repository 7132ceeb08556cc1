/*
 * Zero-argument lambda around one MutableState. Variants 0, 2 and any other value besides 1 set
 * the state to false. Variant 1 wraps the state's current Function1 value in a new m0.k_2.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ResetStateLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final MutableState $enabled;

    public ResetStateLambda(MutableState composeState, int i) {
        this.$variant = i;
        this.$enabled = composeState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$enabled.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 1:
                // The value is read at invocation time, so the wrapper gets the latest function.
                // The value must be a Function1, or the cast fails.
                return new m0.k_2((kotlin.jvm.functions.Function1) this.$enabled.getValue());

            case 2:
                this.$enabled.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            default:
                this.$enabled.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
