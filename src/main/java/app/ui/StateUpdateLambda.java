package app.ui;

import androidx.compose.runtime.Composer;
import app.search.SearchSortingBottomSheetKt;
import app.search.SearchViewModel2;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.CurrentMatches;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The meaning of target and both arguments depends on kind. Every branch casts them, so a
 * mismatched kind fails with ClassCastException.
 */
public final class StateUpdateLambda implements kotlin.jvm.functions.Function2 {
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
                int changedFlags = androidx.compose.runtime.h3_2.a(1);
                MatchWidgetKt.drawCurrentMatch((CurrentMatches.CurrentMatch) this.target, m, changedFlags);
                return yt.e0_2.a;
            case 1:
                Composer m2 = (Composer) obj;
                int changedFlags2 = androidx.compose.runtime.h3_2.a(1);
                ConfigWidgetKt.configWidget((Config) this.target, m2, changedFlags2);
                return yt.e0_2.a;
            case 2:
                // A null obj here throws NullPointerException when it is unboxed.
                float alignment = (Float) obj;
                ((androidx.compose.runtime.q3_2) ((g1.l_2) this.target).e).j(alignment);
                return yt.e0_2.a;
            case 3:
                Composer m3 = (Composer) obj;
                int changedFlags3 = androidx.compose.runtime.h3_2.a(1);
                SearchSortingBottomSheetKt.SearchSortingBottomSheet((SearchViewModel2) this.target, m3, changedFlags3);
                return yt.e0_2.a;
            case 4:
                // Only the second argument is used; the first is cast and dropped.
                q2.u_2 pressEvent = (q2.u_2) obj;
                long alignment2 = ((c2.b_2) obj2).a;
                ((r0.f1_2) this.target).b(alignment2);
                return yt.e0_2.a;
            default:
                // The pending value may be null, a Set or a List, and any other type throws. The
                // loop retries until the merged value is stored.
                Set element = (Set) obj;
                u1.f_2 subscriber = (u1.f_2) obj2;
                while (true) {
                    u1.o_2 state = (u1.o_2) this.target;
                    AtomicReference<Object> pending = state.b;
                    Object previous = pending.get();
                    // Merge the applied set into the pending changes
                    Collection result;
                    if (previous == null) {
                        result = (Collection) element;
                    } else if (previous instanceof Set) {
                        result = (Collection) rn.h0_2.o(new Set[]{(Set) previous, element});
                    } else {
                        if (!(previous instanceof List)) {
                            androidx.compose.runtime.s_2.d("Unexpected notification");
                            throw new yt.h_2();
                        }
                        result = zt.q_2.j0((Collection) previous, (Iterable) rn.h0_2.n(element));
                    }
                    // This retries the swap only while pending still holds the value the merge was
                    // built from. If another thread changed it, the outer loop rebuilds result so
                    // that set is not lost.
                    do {
                        if (pending.compareAndSet(previous, result)) {
                            // The callback fires only after a successful swap, and only if
                            // state.c() holds.
                            if (state.c()) {
                                b0.u1_2 u1Var = new b0.u1_2(state, 8);
                                state.a.invoke(u1Var);
                            }
                            return yt.e0_2.a;
                        }
                    } while (pending.get() == previous);
                }
        }
    }

    /**
     * The flags argument is never stored.
     */
    public StateUpdateLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
