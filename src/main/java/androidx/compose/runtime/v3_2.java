/*
 * Static helpers that create snapshot mutable states, per-thread vectors, n0_2 instances built
 * from an init action, and a flow adapter. The a and g helpers also work with a Composer. Each
 * checks composer.G() against Composer.Companion.getEmpty() and passes a newly built value to
 * composer.A. Their G calls run in a fixed sequence within a call, so a caller must make them in
 * the same sequence on every composition.
 */
package androidx.compose.runtime;

import context.EmptyContext;
import util.number.FlowAdapter;
import flows.ValueFlow;
import functions.Action0;
import functions.ComposableFunction;
import threading.ThreadValue;
import vectors.ObjectVector;

public final class v3_2 {
    /**
     * Collects the given flow and exposes its values through a remembered state.
     */
    public static final MutableState a(ValueFlow stateFlow, Composer composer) {
        // Three G checks run in order. The collector is rebuilt when composer.I reports a change
        // in the context or flow, or when G yields the empty marker. The state is created only on
        // the empty marker, seeded with the flow's value read at entry. The y3_2 block is rebuilt
        // when the collector changes.
        final EmptyContext context = EmptyContext.INSTANCE;
        final Object initial = stateFlow.getValue();
        boolean composerChanged = composer.I(context) | composer.I(stateFlow);
        Object value = composer.G();
        Object empty = Composer.Companion.getEmpty();
        if (composerChanged || value == empty) {
            value = new a4_2(context, stateFlow, null);
            composer.A(value);
        }
        final ComposableFunction collector = (ComposableFunction) value;

        Object state = composer.G();
        if (state == empty) {
            state = f(initial);
            composer.A(state);
        }
        final MutableState result = (MutableState) state;

        boolean composerChanged2 = composer.I(collector);
        Object value2 = composer.G();
        if (composerChanged2 || value2 == empty) {
            value2 = new y3_2(collector, result, null);
            composer.A(value2);
        }
        // v0_2.d receives the flow, the context, and the y3_2 block that pairs the collector with
        // the returned state.
        v0_2.d(stateFlow, context, (ComposableFunction) value2, composer);

        return result;
    }

    public static final ObjectVector<p0_2> b() {
        final ThreadValue local = w3_2.b;
        // Each thread lazily gets its own empty vector on first call, and later calls on that
        // thread return the same instance.
        ObjectVector vector = (ObjectVector) local.get();
        if (vector == null) {
            vector = new ObjectVector<>(new p0_2[0]);
            local.set(vector);
        }
        return vector;
    }

    public static final n0_2 c(u3_2 policy, Action0 init) {
        final ThreadValue local = w3_2.a;
        return new n0_2<>(policy, init);
    }

    public static final n0_2 d(Action0 init) {
        final ThreadValue local = w3_2.a;
        return new n0_2<>(null, init);
    }

    public static final <T> MutableState<T> e(T value, u3_2<T> policy) {
        return new ParcelableSnapshotMutableState<>(value, policy);
    }

    public static MutableState f(Object value) {
        final j4_2 policy = j4_2.a;
        // Every state made here uses the shared j4_2.a policy. Use e to supply a different policy.
        return new ParcelableSnapshotMutableState<>(value, policy);
    }

    public static final MutableState g(Object value, Composer composer) {
        Object rememberedValue = composer.G();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = f(value);
            composer.A(rememberedValue);
        }
        final MutableState state = (MutableState) rememberedValue;
        // setValue runs on every call, not only on creation, so the returned state always holds
        // the most recent value passed in.
        state.setValue(value);
        return state;
    }

    public static final FlowAdapter h(Action0 block) {
        // The block is wrapped in a c4_2 producer, and that producer backs the returned
        // FlowAdapter.
        final c4_2 producer = new c4_2(block, null);
        return new FlowAdapter<>(producer);
    }
}
