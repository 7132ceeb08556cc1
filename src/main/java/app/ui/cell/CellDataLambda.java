/*
 * Stores a news cell's data, its model and a changed mask, and when invoked with a Composer
 * renders the cell through NewsCellsKtKt.renderNewsCell using those stored values.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class CellDataLambda implements kotlin.jvm.functions.Function2 {
    public final CellData cellData;
    public final Data dataModel;
    public final int changed;

    public CellDataLambda(CellData cellData, Data data, int changed) {
        this.cellData = cellData;
        this.dataModel = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument throws ClassCastException here, and the Integer second
        // argument is unboxed and then discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored mask, with bit 0 ORed in, feeds updateChangedFlags; for example, a
        // stored 4 goes in as 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NewsCellsKtKt.renderNewsCell(this.cellData, this.dataModel, composer, flags);
        return Unit.INSTANCE;
    }
}
