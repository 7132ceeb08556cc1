/*
 * Function1 over one MutableState. Variant 0 stores the IntSize it receives, and any other variant
 * flips the stored Boolean, ignoring the argument's value.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ToggleStateLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final MutableState state;

    public ToggleStateLambda(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // For this variant the state must accept an IntSize. The other variant needs a
                // Boolean-valued state, or its cast fails.
                androidx.compose.ui.unit.IntSize coordinates = (androidx.compose.ui.unit.IntSize) obj;
                this.state.setValue(coordinates);
                return Unit.INSTANCE;

            default:
                ((Boolean) obj).getClass();
                // true ^ value negates the stored Boolean, so true becomes false.
                this.state.setValue(true ^ ((Boolean) this.state.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
