/*
 * Renders a cell from stored data in one of two layouts. Variant 0 calls
 * CellComposablesKtKt.drawLiveCell, and any other value calls CellSections.ShowCellPrimary. In
 * both branches the stored changed mask, with bit 0 set, passes through updateChangedFlags, and
 * the invoke-time Integer is ignored.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $variant;

    /**
     * The variant never changes after construction, so the layout is chosen once per instance.
     */
    public CellLayoutLambda(CellData cellData, int changed, int variant) {
        $variant = variant;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = $variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 selects the live cell; for example, variant 2 renders ShowCellPrimary.
        switch (variant) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellComposablesKtKt.drawLiveCell(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellSections.ShowCellPrimary(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
