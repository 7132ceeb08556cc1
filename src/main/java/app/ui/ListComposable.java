/*
 * Callback with three behaviours picked by kind. Kinds 0 and 1 are composable renders: form
 * indicators from a list, and the globals view model observer. Kind 2 treats its arguments as an
 * integer and a layout direction, and returns the result of calling a on the stored object with 0
 * and that integer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;
import java.util.List;

public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object items;

    /**
     * The flags argument is not stored; kind comes from the caller.
     */
    public ListComposable(Object items, int flags, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                StatsWidgets.renderFormIndicators((List) this.items, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                // Kind 1 passes the fixed value 7 through updateChangedFlags, unlike the 1 used by
                // kind 0.
                int iBitOr = RecomposeScopeImplKt.updateChangedFlags(7);
                CommonKt.ObserveGlobalsVM((s1.d_2) this.items, composer2, iBitOr);
                return Unit.INSTANCE;
            }
            default: {
                int newBounds = (Integer) obj;
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) obj2;
                return ((w1.e_2.b_2) this.items).a(0, newBounds);
            }
        }
    }

    public ListComposable(w1.e_2.b_2 items) {
        kind = 2;
        this.items = items;
    }
}
