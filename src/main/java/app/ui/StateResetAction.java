/*
 * Wraps one MutableState as a no-argument callback that either clears a flag or reads
 * LayoutCoordinates that must already have been stored.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Types 0 to 2 all set a Boolean state to false. Any other type reads the state as a required
 * LayoutCoordinates and returns it.
 */
public final class StateResetAction implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    /**
     * For types other than 0 to 2, its value is cast to LayoutCoordinates, so it must hold one or
     * null.
     */
    public final MutableState state;

    public StateResetAction(MutableState state, int type) {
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
            case 1: {
                Boolean bool2 = Boolean.FALSE;
                this.state.setValue(bool2);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean bool3 = Boolean.FALSE;
                this.state.setValue(bool3);
                return Unit.INSTANCE;
            }
            default: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                // A null value means no coordinates have been stored. If i0.d_2.d returns,
                // KotlinNothingValueException is thrown, so this branch never returns null.
                if (value == null) {
                    i0.d_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
        }
    }
}
