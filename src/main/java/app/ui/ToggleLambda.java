/*
 * Function1 that flips a captured Boolean MutableState on each call, ignoring the argument's
 * value. Variants 0 and 1 require a Boolean argument. Any other variant casts the argument to
 * c2.b_2.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ToggleLambda implements kotlin.jvm.functions.Function1 {
    public final int $variant;
    public final MutableState $enabled;

    public ToggleLambda(MutableState composeState, int i) {
        this.$variant = i;
        this.$enabled = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0:
                ((Boolean) obj).getClass();
                // true ^ value negates the Boolean, so false becomes true and true becomes false.
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return Unit.INSTANCE;

            case 1:
                ((Boolean) obj).getClass();
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return Unit.INSTANCE;

            default:
                c2.b_2 actionEvent = (c2.b_2) obj;
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
