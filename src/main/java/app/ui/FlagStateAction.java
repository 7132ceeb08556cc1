package app.ui;

import androidx.compose.runtime.MutableState;
import common.UnitResult;
import functions.Action0;
import functions.Action1;
import paging.ItemsProvider;

/**
 * Cases 0 and 2 set the flag to false, and any classId above 2 sets it to true. Case 1 writes
 * nothing.
 */
public final class FlagStateAction implements Action0 {
    public final int classId;
    public final MutableState rGluon;

    public FlagStateAction(MutableState rGluon, int classId) {
        this.classId = classId;
        this.rGluon = rGluon;
    }

    @Override // functions.Action0
    public Object invoke() {
        Object ok;
        switch (classId) {
            case 0:
                ok = Boolean.FALSE;
                this.rGluon.setValue(ok);
                return UnitResult.INSTANCE;
            case 1:
                // The state must currently hold an Action1. A new provider is created on every
                // call.
                return new ItemsProvider(
                        (Action1) this.rGluon.getValue()
                );
            case 2:
                ok = Boolean.FALSE;
                this.rGluon.setValue(ok);
                return UnitResult.INSTANCE;
            default:
                ok = Boolean.TRUE;
                this.rGluon.setValue(ok);
                return UnitResult.INSTANCE;
        }
    }
}
