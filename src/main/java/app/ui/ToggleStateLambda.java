package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Variant 0 stores the latest coordinates it receives. Any other value ignores its Boolean
 * argument and flips the stored boolean.
 */
public final class ToggleStateLambda implements kotlin.jvm.functions.Function1 {
    public final int $variant;
    public final MutableState this$0;

    public ToggleStateLambda(MutableState composeState, int i) {
        this.$variant = i;
        this.this$0 = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0:
                androidx.compose.ui.unit.IntSize coordinates = (androidx.compose.ui.unit.IntSize) obj;
                this.this$0.setValue(coordinates);
                return Unit.INSTANCE;

            default:
                ((Boolean) obj).getClass();
                this.this$0.setValue(true ^ ((Boolean) this.this$0.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
