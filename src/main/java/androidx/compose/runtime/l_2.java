/*
 * Runs one composer.f0 pass against a substitute change list and slot data taken from a p1_2
 * reference. While the pass runs, the composer's own change list, slots, and its o and v fields
 * are swapped out, and they are put back afterwards. The swaps are nested in try/finally blocks,
 * so an exception from f0 still restores every field, innermost first.
 */
package androidx.compose.runtime;

import basics.UnitResult;
import changes.ChangeList;
import changes.ChangeListHolder;
import collections.KeyedMap;
import functions.Action0;

public final class l_2 implements Action0 {
    public final o_2 b;
    public final ChangeList c;
    public final i3_2 d;
    public final p1_2 e;

    public l_2(o_2 composer, ChangeList changeList, i3_2 slots, p1_2 reference) {
        b = composer;
        this.c = changeList;
        this.d = slots;
        this.e = reference;
    }

    /*
     * Runs the composition with the composer's change list, slots and pending state
     * temporarily replaced, restoring each of them afterwards even on failure.
     */
    @Override
    public final Object invoke() {
        final ChangeList changeList = this.c;
        final i3_2 slots = this.d;
        final p1_2 reference = this.e;
        final o_2 composer = b;
        final ChangeListHolder holder = composer.M;
        final ChangeList savedChangeList = holder.current;
        // The outer try guarantees the holder's original change list comes back last, after the
        // composer fields are restored.
        try {
            holder.current = changeList;
            final i3_2 savedSlots = composer.G;
            final int[] savedInvalidations = composer.o;
            final KeyedMap<h2_2> savedChanges = composer.v;
            // o and v are cleared rather than replaced, so f0 starts this pass with neither of
            // them set.
            composer.o = null;
            composer.v = null;
            try {
                composer.G = slots;
                final boolean wasEnabled = holder.enabled;
                try {
                    // The holder's enabled flag is off only for the duration of f0 and is then set
                    // back to whatever it was before, not forced to true.
                    holder.enabled = false;
                    composer.f0(reference.a, reference.g, reference.b);
                } finally {
                    holder.enabled = wasEnabled;
                }
                UnitResult unit = UnitResult.INSTANCE;
            } finally {
                composer.G = savedSlots;
                composer.o = savedInvalidations;
                composer.v = savedChanges;
            }
            return UnitResult.INSTANCE;
        } finally {
            holder.current = savedChangeList;
        }
    }
}
