/*
 * Composable callback that, when invoked with a Composer, renders one of three cell layouts chosen
 * by kind and returns Unit. The first constructor fixes kind to 1, while the second takes kind
 * explicitly. The roles of data and cellData change with kind, because each branch casts them to
 * different types.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.cell.CellComposablesKt;
import app.ui.cell.CellItemKt;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class CellComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object cellData;
    public final Object data;
    /**
     * Change mask from the caller; each branch sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changed;

    public CellComposable(CellData cellData, Data data, int changed) {
        kind = 1;
        this.cellData = cellData;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer2 = (Composer) obj;
        switch (kind) {
            case 0: {
                int iBitOr = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TabsScreenKt.menuPage((Data) this.data, (androidx.compose.foundation.pager.PagerState) this.cellData, composer2, iBitOr);
                return Unit.INSTANCE;
            }
            case 1: {
                int iBitOr = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CellComposablesKtKt.drawWatchableCell((CellData) this.cellData, (Data) this.data, composer2, iBitOr);
                return Unit.INSTANCE;
            }
            // Here the roles swap: data holds the CellData and cellData holds the Modifier.
            default: {
                int iBitOr = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CellItemKt.drawCellItem((CellData) this.data, (androidx.compose.ui.Modifier) this.cellData, composer2, iBitOr);
                return Unit.INSTANCE;
            }
        }
    }

    public CellComposable(Object data, int changed, int kind, Object cellData) {
        this.kind = kind;
        this.data = data;
        this.cellData = cellData;
        this.changed = changed;
    }
}
