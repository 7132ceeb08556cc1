/*
 * Wraps a MutableState as a no-argument callback that clears it, reads it or flips it, depending
 * on type. Types 0 and 2 both set it to false.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleState implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    public final MutableState state;

    public ToggleState(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            }
            case 1:
                // Type 1 returns the state's value cast to h1.g_2, rather than Unit.
                return (h1.g_2) this.state.getValue();
            case 2: {
                Boolean bool2 = Boolean.FALSE;
                this.state.setValue(bool2);
                return Unit.INSTANCE;
            }
            default: {
                MutableState state = this.state;
                // Flips the Boolean, so true becomes false and false becomes true. A null or
                // non-Boolean value throws when it is cast and unboxed.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
        }
    }
}
