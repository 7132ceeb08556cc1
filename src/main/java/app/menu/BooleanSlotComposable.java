/*
 * Replays a stored call to MenuDrawerKt.booleanSlot. When invoked with a Composer, it passes the
 * enabled flag, both actions and the long value, with a change mask from h3_2.a(1), and returns
 * Unit.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanSlotComposable implements Function2 {
    public final boolean enabled;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final long value;

    public BooleanSlotComposable(boolean enabled, Function0 primaryAction, Function0 secondaryAction, long value, int flags) {
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask is a fixed constant, so the caller's second invoke argument never affects the
        // call.
        int changed = h3_2.a(1);
        Function0 secondary = this.secondaryAction;
        long slotValue = this.value;
        MenuDrawerKt.booleanSlot(this.enabled, this.primaryAction, secondary, slotValue, composer, changed);
        return Unit.INSTANCE;
    }
}
