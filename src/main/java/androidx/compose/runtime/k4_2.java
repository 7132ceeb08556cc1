/*
 * Two-argument lambda that switches on the kind in b, with the captured object in c. Kind 0
 * forwards its first argument to a callback. Kind 2 computes a horizontal alignment offset. The
 * remaining kinds call a composable with the composer and fixed flags.
 */
package androidx.compose.runtime;

import alignment.Aligner;
import basics.UnitResult;
import callbacks.ValueCallback;
import app.ui.RamadanTimerTemplateKt;
import functions.ComposableFunction;
import headers.HeaderKt;
import scaffold.ScaffoldKt;
import units.Direction;

import java.util.List;

public final class k4_2 implements ComposableFunction {
    public final int b;
    public final Object c;

    /**
     * The kind comes second here, while the alternate constructor takes an unused int before the
     * kind.
     */
    public k4_2(Object target, int kind) {
        b = kind;
        c = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (b) {
            case 0: {
                UnitResult unit = (UnitResult) second;
                ((ValueCallback) this.c).invoke(first);
                return UnitResult.INSTANCE;
            }
            case 1: {
                final List keys = (List) this.c;
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The incoming flags are ignored and a fixed RecomposeScopeImplKt.updateChangedFlags(1) is passed instead. Kinds 3
                // and the default do the same.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                RamadanTimerTemplateKt.listContent(keys, composer, changed);
                return UnitResult.INSTANCE;
            }
            case 2: {
                int size = (Integer) first;
                Direction direction = (Direction) second;
                // Aligns zero-width content within size pixels in the given layout direction.
                return ((Aligner.Horizontal) this.c).align(0, size, direction);
            }
            case 3: {
                final String navRoute = (String) this.c;
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                HeaderKt.header(navRoute, composer, changed);
                return UnitResult.INSTANCE;
            }
            default: {
                final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.c;
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ScaffoldKt.trailingContent(modifier, composer, changed);
                return UnitResult.INSTANCE;
            }
        }
    }

    /**
     * The middle int is ignored, and the kind and target are stored exactly as in the two-argument
     * constructor.
     */
    public k4_2(Object target, int unused, int kind) {
        b = kind;
        c = target;
    }
}
