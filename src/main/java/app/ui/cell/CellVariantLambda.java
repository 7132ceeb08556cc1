/*
 * Renders one of three pieces of a cell from stored data. Variant 0 draws the variant button
 * through CellButtonRenderer.renderVariantButton, variant 1 draws
 * CellComposablesKtKt.drawSimpleCell, and any other value draws
 * CellViewKtKt.CellLayoutWithWidgetMore. Every branch uses the same flags: the stored changed mask
 * with bit 0 set, passed through updateChangedFlags.
 */
package app.ui.cell;

import buttons.CellButtonRenderer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellVariantLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $variant;

    /**
     * The variant is set once, so each instance always renders the same one of the three pieces.
     */
    public CellVariantLambda(CellData cellData, int changed, int variant) {
        $variant = variant;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = $variant;
        // A Composer is required here, and the unboxing on the next line throws
        // NullPointerException if the second argument is null.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellButtonRenderer.renderVariantButton(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellComposablesKtKt.drawSimpleCell(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            // Values other than 0 and 1 reach this branch; for example, variant 2 or -3 renders
            // CellLayoutWithWidgetMore.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellViewKtKt.CellLayoutWithWidgetMore(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
