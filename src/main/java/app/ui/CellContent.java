/*
 * Holds the arguments for one of two composables and draws it again when invoked with a Composer.
 * Type 0 calls ArticleSoundScreen.ArticleSoundContent with a Data and a PagerState. Type 1 calls
 * CellSpotKt.renderSpot with a CellData and a Modifier. Each constructor fixes type, and invoke
 * casts the Object fields back to the types that constructor stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.cell.CellSpotKt;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CellContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object model;
    public final int number;
    public final Object target;
    public final int flags;

    /**
     * Builds type 0. flags becomes the changed value that invoke ORs with 1, and number is passed
     * through as the first argument of ArticleSoundContent.
     */
    public CellContent(int number, int flags, Data data, androidx.compose.foundation.pager.PagerState pagerState) {
        this.type = 0;
        this.model = data;
        this.number = number;
        this.target = pagerState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (type) {
            case 0: {
                num.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Data data = (Data) this.model;
                ArticleSoundScreen.ArticleSoundContent(this.number, i, composer, data, (androidx.compose.foundation.pager.PagerState) this.target);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                // In type 1 the roles swap: number is the changed value, so 4 becomes 4 | 1 = 5
                // before updateChangedFlags, and flags goes through unchanged as the last argument
                // of renderSpot.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                Modifier modifier = (Modifier) this.target;
                int i3 = this.flags;
                CellSpotKt.renderSpot((CellData) this.model, modifier, composer, i2, i3);
                return Unit.INSTANCE;
            }
        }
    }

    public CellContent(CellData cellData, Modifier modifier, int number, int flags) {
        this.type = 1;
        this.model = cellData;
        this.target = modifier;
        this.number = number;
        this.flags = flags;
    }
}
