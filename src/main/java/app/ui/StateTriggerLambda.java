/*
 * Click handler that writes its captured index into a shared MutableIntState each time it is
 * invoked.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

public final class StateTriggerLambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MutableIntState state;

    public StateTriggerLambda(MutableIntState state, int index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Readers of the state recompose with this index as the new value.
        this.state.setIntValue(this.index);
        return Unit.INSTANCE;
    }
}
