/*
 * Renders one of two pieces of a cell from stored data. Variant 0 draws the style button through
 * CellButtonRenderer.renderStyleButton, and any other variant draws the image through
 * CellImageRenderer.renderImage. Both branches pass the Composer and the stored changed mask, with
 * bit 0 set, through updateChangedFlags.
 */
package app.ui.cell;

import buttons.CellButtonRenderer;
import images.CellImageRenderer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellStyleLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $variant;

    /**
     * The variant is stored before the data and mask, but the order has no effect because all
     * three are only read in invoke.
     */
    public CellStyleLambda(CellData cellData, int changed, int variant) {
        $variant = variant;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = $variant;
        // The Integer argument is unboxed and dropped; rendering depends only on the stored
        // fields.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 picks the button; for example, variant 1 renders the image.
        switch (variant) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellButtonRenderer.renderStyleButton(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellImageRenderer.renderImage(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
