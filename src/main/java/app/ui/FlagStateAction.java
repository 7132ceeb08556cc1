/*
 * Runs one of four no-argument actions against a single MutableState chosen by classId. Cases 0
 * and 2 store FALSE and any other value except 1 stores TRUE, each returning Unit. Case 1 instead
 * reads the state and returns a new ItemsProvider built from its current value.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import paging.ItemsProvider;

public final class FlagStateAction implements Function0 {
    public final int classId;
    public final MutableState rGluon;

    public FlagStateAction(MutableState rGluon, int classId) {
        this.classId = classId;
        this.rGluon = rGluon;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Object ok;
        switch (classId) {
            case 0:
                ok = Boolean.FALSE;
                this.rGluon.setValue(ok);
                return Unit.INSTANCE;
            case 1:
                // The state must currently hold an Function1. A new provider is created on every
                // call.
                return new ItemsProvider(
                        (Function1) this.rGluon.getValue()
                );
            case 2:
                ok = Boolean.FALSE;
                this.rGluon.setValue(ok);
                return Unit.INSTANCE;
            // Reached by every classId other than 0, 1 and 2, including negative values.
            default:
                ok = Boolean.TRUE;
                this.rGluon.setValue(ok);
                return Unit.INSTANCE;
        }
    }
}
