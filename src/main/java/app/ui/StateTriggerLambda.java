package app.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

/**
 * On every call, passes the index fixed at construction to the captured state.
 */
public final class StateTriggerLambda implements kotlin.jvm.functions.Function0 {
    public final int $index;
    public final MutableIntState this$0;

    public StateTriggerLambda(MutableIntState state, int i) {
        this.this$0 = state;
        this.$index = i;
    }

    @Override
    public final Object invoke() {
        this.this$0.setIntValue(this.$index);
        return Unit.INSTANCE;
    }
}
