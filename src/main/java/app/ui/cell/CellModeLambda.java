/*
 * Renders a cell from stored data in one of two modes. Mode 0 calls NewsCellView.renderCell, and
 * any other mode calls CellComposablesKtKt.drawLogoCell. Each branch passes the Composer and the
 * stored changed mask, with bit 0 set, through updateChangedFlags; the Integer argument given at
 * invoke is unboxed and unused.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellModeLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $mode;

    /**
     * The mode is fixed when the instance is built, so a single instance always picks the same
     * renderer.
     */
    public CellModeLambda(CellData cellData, int changed, int mode) {
        $mode = mode;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = $mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 is matched; for example, mode 1 or 7 both draw the logo cell.
        switch (mode) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NewsCellView.renderCell(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellComposablesKtKt.drawLogoCell(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
