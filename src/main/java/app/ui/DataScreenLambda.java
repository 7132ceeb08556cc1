/*
 * Restart lambda that chooses among three Data composables by $variant: full standings, a match
 * widget, or the team stats widget for any other value. Each is called again with the captured
 * Data and the recorded flags OR 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DataScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Data arg0;
    /**
     * idx$inlined holds changed flags from the first composition, not a position.
     */
    public final int idx$inlined;

    public DataScreenLambda(Data data, int i, int variant) {
        this.$variant = variant;
        this.arg0 = data;
        this.idx$inlined = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, idx$inlined = 0 gives 1, which marks the restart as forced.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.idx$inlined | 1);
                TemplateFullStandingsKt.TemplateFullStandings(this.arg0, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.idx$inlined | 1);
                MatchWidgetKt.drawWidget(this.arg0, composer2, a2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.idx$inlined | 1);
                StatsWidgets.renderTeamWidget(this.arg0, composer3, a3);
                return Unit.INSTANCE;
        }
    }
}
