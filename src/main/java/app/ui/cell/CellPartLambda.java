/*
 * Renders one of three parts of a cell from stored data. Mode 0 draws the reminder cell through
 * CellComposablesKtKt.drawReminderCell, mode 1 draws the icon through CellContent.renderIcon, and
 * any other mode draws CellViewKtKt.CellLayout. Every branch passes the Composer and the stored
 * changed mask, with bit 0 set, through updateChangedFlags.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellPartLambda implements kotlin.jvm.functions.Function2 {
    public final CellData $cellData;
    public final int $$changed;
    public final int $mode;

    /**
     * The mode is set once at construction and chooses the branch on every invoke.
     */
    public CellPartLambda(CellData cellData, int changed, int mode) {
        $mode = mode;
        this.$cellData = cellData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = $mode;
        Composer composer = (Composer) composerArg;
        // The boxed argument is kept here because each branch touches it separately before
        // ignoring its value.
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellComposablesKtKt.drawReminderCell(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 only null-checks the argument through getClass instead of unboxing it,
                // but a null still throws NullPointerException, as in the other branches.
                num.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellContent.renderIcon(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 lands here; for example, mode 2 or -1 renders CellLayout.
            default: {
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CellViewKtKt.CellLayout(this.$cellData, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
