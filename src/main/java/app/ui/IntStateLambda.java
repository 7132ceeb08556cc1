package app.ui;

import androidx.compose.runtime.MutableIntState;

/**
 * Both variants return the captured state's current int, so $variant makes no difference here.
 */
public final class IntStateLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final MutableIntState this$0;

    public IntStateLambda(MutableIntState state, int i) {
        this.$variant = i;
        this.this$0 = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return this.this$0.getIntValue();
            default:
                return this.this$0.getIntValue();
        }
    }
}
