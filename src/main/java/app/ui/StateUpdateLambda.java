package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.search.SearchSortingBottomSheetKt;
import app.search.SearchViewModel2;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.CurrentMatches;
import kotlin.Unit;

/**
 * The meaning of target and both arguments depends on kind. Every branch that uses them casts
 * them, so a mismatched kind fails with ClassCastException.
 */
public final class StateUpdateLambda implements kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public StateUpdateLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer m = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MatchWidgetKt.drawMatchRow((CurrentMatches.CurrentMatch) this.target, m, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer m2 = (Composer) obj;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ConfigWidgetContentKt.ConfigWidgetContent((Config) this.target, m2, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Lacks the minified g1.l_2 and androidx.compose.runtime.q3_2, which stand nowhere.
                return Unit.INSTANCE;
            case 3:
                Composer m3 = (Composer) obj;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchSortingBottomSheetKt.SearchSortingBottomSheet((SearchViewModel2) this.target, m3, changedFlags3);
                return Unit.INSTANCE;
            case 4:
                // Lacks the minified q2.u_2, c2.b_2 and r0.f1_2, which stand nowhere.
                return Unit.INSTANCE;
            default:
                // Lacks the minified u1.o_2, u1.f_2, rn.h0_2, zt.q_2, b0.u1_2, yt.h_2 and
                // androidx.compose.runtime.s_2, which stand nowhere.
                return Unit.INSTANCE;
        }
    }

    /** The one-argument form (the single image's kind 1) stores its argument, the loaded image's size, in the state held as target. */
    @Override
    public final Object invoke(Object obj) {
        ((androidx.compose.runtime.MutableState) this.target).setValue(obj);
        return Unit.INSTANCE;
    }

    /**
     * The flags argument is never stored.
     */
    public StateUpdateLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
