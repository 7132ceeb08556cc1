/*
 * Restartable lambda that re-invokes d0_2.b with the captured n2_2 values and content when the
 * composer calls it again. It ignores the incoming changed value and derives the flags from the
 * stored d with its low bit set.
 */
package androidx.compose.runtime;

import basics.UnitResult;
import functions.ComposableFunction;

public final class c0_2 implements ComposableFunction {
    public final n2_2[] b;
    public final ComposableFunction c;
    public final int d;

    public c0_2(n2_2[] values, ComposableFunction content, int changed) {
        this.b = values;
        this.c = content;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the low bit on the caller's bits before re-encoding them turns d = 4 into 5, for
        // example.
        int flags = RecomposeScopeImplKt.updateChangedFlags(d | 1);
        d0_2.b(b, c, composer, flags);
        return UnitResult.INSTANCE;
    }
}
