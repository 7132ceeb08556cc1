package app.ui;

import androidx.compose.runtime.u1_2;

/**
 * Flips the captured boolean state on every call. The argument is only cast, and the default case
 * does not use it at all.
 */
public final class ToggleLambda implements mu.l_2 {
    public final int $variant;
    public final u1_2 $enabled;

    public ToggleLambda(u1_2 composeState, int i) {
        this.$variant = i;
        this.$enabled = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0:
                ((Boolean) obj).getClass();
                // Negates the current value, so two calls in a row restore the original.
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return yt.e0_2.a;

            case 1:
                ((Boolean) obj).getClass();
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return yt.e0_2.a;

            default:
                c2.b_2 actionEvent = (c2.b_2) obj;
                this.$enabled.setValue(true ^ ((Boolean) this.$enabled.getValue()).booleanValue());
                return yt.e0_2.a;
        }
    }
}
