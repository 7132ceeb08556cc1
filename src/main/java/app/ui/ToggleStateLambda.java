package app.ui;

import androidx.compose.runtime.u1_2;

/**
 * Variant 0 stores the latest coordinates it receives. Any other value ignores its Boolean
 * argument and flips the stored boolean.
 */
public final class ToggleStateLambda implements mu.l_2 {
    public final int $variant;
    public final u1_2 this$0;

    public ToggleStateLambda(u1_2 composeState, int i) {
        this.$variant = i;
        this.this$0 = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0:
                t3.l_2 coordinates = (t3.l_2) obj;
                this.this$0.setValue(coordinates);
                return yt.e0_2.a;

            default:
                ((Boolean) obj).getClass();
                this.this$0.setValue(true ^ ((Boolean) this.this$0.getValue()).booleanValue());
                return yt.e0_2.a;
        }
    }
}
