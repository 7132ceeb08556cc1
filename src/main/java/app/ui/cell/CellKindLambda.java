/*
 * Renders one of two pieces of a cell from stored data. Variant 0 draws the kind button through
 * CellButtonRenderer.renderKindButton, and any other variant draws the card through
 * CellCardKt.CellCard. Both branches pass the Composer and the stored changed mask, with bit 0
 * set, through updateChangedFlags.
 */
package app.ui.cell;

import buttons.CellButtonRenderer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellKindLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $variant;

    /**
     * The variant is fixed at construction, so a given instance always renders the same piece.
     */
    public CellKindLambda(CellData cellData, int changed, int variant) {
        $variant = variant;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = $variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 is matched explicitly; for example, a variant of 1 or -5 falls to the default
        // card branch.
        switch (variant) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellButtonRenderer.renderKindButton(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellCardKt.CellCard(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
