/*
 * Restart lambda for three single-argument composables. Variant 0 shows detail data, variant 1 a
 * team players section, and any other value renders a video cell. Each is called again with the
 * captured argument and the changed flags recorded at creation.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Data;

import kotlin.Unit;
import video.CellVideoRenderer;

public final class DataCellLambda2 implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object arg0;
    public final int idx0;

    /**
     * idx0 holds the changed flags from the first composition, not a position.
     */
    public DataCellLambda2(Object obj, int i, int variant) {
        this.$variant = variant;
        this.arg0 = obj;
        this.idx0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before the flags are adjusted. For example, idx0 = 6 gives 7.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.idx0 | 1);
                ArticleSourceCells.showDetailData((Data) this.arg0, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.idx0 | 1);
                TemplateFullTeamPlayersKt.TeamPlayersSection((Data) this.arg0, composer2, a2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.idx0 | 1);
                // In this branch arg0 must be a CellData; the other branches expect a Data.
                CellVideoRenderer.render((CellData) this.arg0, composer3, a3);
                return Unit.INSTANCE;
        }
    }
}
