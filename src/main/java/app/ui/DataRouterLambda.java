/*
 * Restart lambda that sends one captured Data to one of five section composables, chosen by
 * $variant. The choices are detail data, spot section, team players, next match, and stories for
 * any other value. Every branch calls its composable again with the same Data and with the flags
 * captured at creation, with bit 0 set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DataRouterLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    /**
     * This field holds the Data passed to every branch.
     */
    public final Data $config;
    /**
     * idx3 holds the changed flags from the first call, not an index.
     */
    public final int idx3;

    public DataRouterLambda(Data data, int i, int variant) {
        this.$variant = variant;
        this.$config = data;
        this.idx3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 4 and every value outside 0 to 3 land on the stories branch, so a new section
        // needs its own case before the default.
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, idx3 = 2 becomes 3 before updateChangedFlags.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.idx3 | 1);
                ArticleSourceCells.showDetailData(this.$config, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.idx3 | 1);
                SpotSectionKt.SpotSection(this.$config, composer2, a2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.idx3 | 1);
                TemplateFullTeamPlayersKt.TeamPlayersSection(this.$config, composer3, a3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.idx3 | 1);
                TemplateNextMatchKt.TemplateNextMatch(this.$config, composer4, a4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a5 = RecomposeScopeImplKt.updateChangedFlags(this.idx3 | 1);
                StoriesWidgetKt.StoriesWidget(this.$config, composer5, a5);
                return Unit.INSTANCE;
        }
    }
}
