package app.ui;

import androidx.compose.runtime.s1_2;

/**
 * Both variants return the captured state's current int, so $variant makes no difference here.
 */
public final class IntStateLambda implements mu.a_2 {
    public final int $variant;
    public final s1_2 this$0;

    public IntStateLambda(s1_2 state, int i) {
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
