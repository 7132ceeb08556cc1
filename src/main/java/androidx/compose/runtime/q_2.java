/*
 * Two-argument lambda that switches on b, with the captured object in c. Kind 0 is a slot-removal
 * callback: given an index and the removed value, it records nodes with a RemovedSlotHandler,
 * passes d3_2 values to onRemoved, and calls d() on q2_2 values. Kinds 1 to 5 and every higher
 * kind render one composable from the captured object. The RemovedSlotHandler constructor always
 * builds kind 0, and the three-argument constructor takes the kind explicitly.
 */
package androidx.compose.runtime;

import base.ContentHost;
import basics.UnitResult;
import collections.MutableObjectSet;
import collections.ObjectSets;
import com.brivotor.core.domain.model.Fixture;
import components.MatchRowKt;
import functions.ComposableFunction;
import holders.RemovedSlotHandler;
import scaffold.ScaffoldKt;
import scaffold.ScaffoldState;
import app.search.SearchBarKt;
import app.search.SearchFilteringBottomSheetKt;
import app.search.SearchViewModel2;

/**
 * Kind 0 handles a removed slot, with the index as first and its value as second. The other kinds
 * are composables given the composer and a fixed RecomposeScopeImplKt.updateChangedFlags(1), ignoring the incoming flags.
 */
public final class q_2 implements ComposableFunction {
    public final int b;
    public final Object c;

    /**
     * The middle int is ignored.
     */
    public q_2(Object target, int unused, int kind) {
        b = kind;
        c = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (b) {
            case 0: {
                ((Integer) first).getClass();
                boolean isNode = second instanceof g_2;
                final RemovedSlotHandler handler = (RemovedSlotHandler) c;
                if (isNode) {
                    // Nodes are remembered in the pending set as well as released.
                    g_2 node = (g_2) second;
                    MutableObjectSet<g_2> pending = handler.pending;
                    // The pending set is created on the first node removal and then reused, so
                    // handlers that never see a node keep it null.
                    if (pending == null) {
                        pending = ObjectSets.mutableSet();
                        handler.pending = pending;
                    }
                    pending.add(node);
                    handler.released.add(node);
                }
                // The three type checks are independent rather than else-if, so a value matching
                // more than one type goes through every matching step.
                if (second instanceof d3_2) {
                    handler.onRemoved((d3_2) second);
                }
                if (second instanceof q2_2) {
                    ((q2_2) second).d();
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MatchRowKt.matchRow((Fixture.FixtureData.Match) c, composer, changed);
                return UnitResult.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchFilteringBottomSheetKt.searchFilteringBottomSheet((SearchViewModel2) c, composer, changed);
                return UnitResult.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchBarKt.searchBar((String) c, composer, changed);
                return UnitResult.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ContentHost.host((ComposableFunction) c, composer, changed);
                return UnitResult.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ScaffoldKt.scaffoldContent((ScaffoldState) c, composer, changed);
                return UnitResult.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ScaffoldKt.leadingContent((androidx.compose.ui.Modifier) c, composer, changed);
                return UnitResult.INSTANCE;
            }
        }
    }

    /**
     * Always selects kind 0, the removal callback.
     */
    public q_2(RemovedSlotHandler handler) {
        b = 0;
        c = handler;
    }
}
