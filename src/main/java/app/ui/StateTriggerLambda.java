package app.ui;

import androidx.compose.runtime.s1_2;

/**
 * On every call, passes the index fixed at construction to the captured state.
 */
public final class StateTriggerLambda implements mu.a_2 {
    public final int $index;
    public final s1_2 this$0;

    public StateTriggerLambda(s1_2 state, int i) {
        this.this$0 = state;
        this.$index = i;
    }

    @Override
    public final Object invoke() {
        this.this$0.a(this.$index);
        return yt.e0_2.a;
    }
}
