/*
 * Wraps either of two recomposition callbacks in one class. Kind 0 re-invokes e0_2.a with an f0_2
 * state, a key, an index and an extra object. Kind 1 calls c on an s1_2 state with a key and a
 * content lambda. Which constructor runs fixes the kind. Fields are reused with different
 * meanings: d goes through as an index in kind 0 but is OR'd with 1 as changed flags in kind 1.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UnitResult;
import composables.ComposableLambda;
import functions.ComposableFunction;

public final class d0_2 implements ComposableFunction {
    /**
     * 0 from the first constructor and 1 from the second; any value other than 0 would also take
     * the second branch.
     */
    public final int b;
    public final Object e;
    public final Object c;
    public final int d;
    public final Object f;

    /**
     * changed is not stored. Kind 0 always passes RecomposeScopeImplKt.updateChangedFlags(1) instead.
     */
    public d0_2(f0_2 state, Object keyRaw, int indexRaw, Object maybeKey, int changed) {
        this.b = 0;
        this.e = state;
        this.c = keyRaw;
        this.d = indexRaw;
        this.f = maybeKey;
    }

    public d0_2(s1_2 state, Object keyRaw, ComposableLambda content, int indexRaw) {
        this.b = 1;
        this.e = state;
        this.c = keyRaw;
        this.f = content;
        this.d = indexRaw;
    }

    /**
     * The flagsInt argument is ignored by both branches.
     */
    @Override
    public final Object invoke(Object composer, Object flagsInt) {
        switch (this.b) {
            case 0: {
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                f0_2 state = (f0_2) this.e;
                int index = this.d;
                Object kv = this.f;
                // delegate to static a(state, key, index, kv, composer, changedFlags)
                e0_2.a(state, this.c, index, kv, comp, newFlags);
                return UnitResult.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer comp2 = (androidx.compose.runtime.Composer) composer;
                // OR with 1 sets the lowest bit, so stored flags of 6 become 7 before
                // updateChangedFlags, while 7 stays 7.
                int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                ComposableLambda content = (ComposableLambda) this.f;
                ((s1_2) this.e).c(this.c, content, comp2, newFlags2);
                return UnitResult.INSTANCE;
            }
        }
    }
}
