/*
 * Renders one of three parts of a cell from stored data. Mode 0 calls
 * CellSections.ShowCellSecondary, mode 1 calls CellContent.renderVideoDuration, and any other mode
 * calls CellCardKt.CellFooter. Each branch passes the Composer and updateChangedFlags of the
 * stored changed mask with bit 0 set.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellSlotLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $mode;

    /**
     * Fixing the mode at construction lets one class serve three different parts of a cell.
     */
    public CellSlotLambda(CellData cellData, int changed, int mode) {
        $mode = mode;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = $mode;
        Composer composer = (Composer) composerArg;
        // The boxed Integer is read but never used for rendering; only its null-ness matters,
        // since a null value throws in every branch.
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellSections.ShowCellSecondary(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                // In this branch getClass stands in for unboxing; it performs the same null check
                // without reading the value.
                num.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellContent.renderVideoDuration(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            // Any mode above 1 or below 0 reaches the footer; for example, mode 5 calls
            // CellFooter.
            default: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellCardKt.CellFooter(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
