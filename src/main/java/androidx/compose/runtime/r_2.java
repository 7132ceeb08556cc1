/*
 * Two-argument lambda with two behaviours. Kind 0 is a slot-removal callback that uses a
 * RemovedSlotHandler and an m3_2 writer. Every other kind, including the 1 set by the string
 * constructor, renders LabelsKt.labels from two captured strings. Unlike q_2's kind 0, nodes are
 * only added to the released list, not to a pending set.
 */
package androidx.compose.runtime;

import basics.UnitResult;
import functions.ComposableFunction;
import graphics.LabelsKt;
import holders.RemovedSlotHandler;

public final class r_2 implements ComposableFunction {
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * The trailing int is ignored, and the kind is fixed at 1 so invoke renders the labels.
     */
    public r_2(String id, String name, int unused) {
        b = 1;
        c = id;
        this.d = name;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (b) {
            case 0: {
                int slot = (Integer) first;
                boolean isNode = second instanceof g_2;
                final RemovedSlotHandler handler = (RemovedSlotHandler) c;
                // A node is only added to released and skips the writer call. The holder and q2_2
                // checks sit in the else, so a node never reaches them.
                if (isNode) {
                    g_2 node = (g_2) second;
                    handler.released.add(node);
                } else {
                    boolean isHolder = second instanceof d3_2;
                    final m3_2 writer = (m3_2) this.d;
                    if (isHolder) {
                        final d3_2 holder = (d3_2) second;
                        // Holders whose a field is a g3_2 are skipped entirely: there is no writer
                        // call and no onRemoved.
                        if (!(holder.a instanceof g3_2)) {
                            // The writer call comes before onRemoved, and for q2_2 values before
                            // d(), in both branches.
                            s_2.g(writer, slot, second);
                            handler.onRemoved(holder);
                        }
                    } else if (second instanceof q2_2) {
                        s_2.g(writer, slot, second);
                        ((q2_2) second).d();
                    }
                }
                return UnitResult.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                String name = (String) this.d;
                LabelsKt.labels((String) c, name, composer, changed);
                return UnitResult.INSTANCE;
            }
        }
    }

    public r_2(RemovedSlotHandler handler, m3_2 writer) {
        b = 0;
        c = handler;
        this.d = writer;
    }
}
