/*
 * Defers one of five single-argument composables behind a (Composer, Integer) function. The
 * constructor's last int, held in getShowAdvertisementLive, picks which call is made. Arguments
 * carries the one value that is passed on, and DefaultPrefetchRequest supplies the base for the
 * changed flags. Every branch returns Unit once the composable has run.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import app.ui.compose2.PagerScreens;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code getShowAdvertisementLive}. */
public final class DataContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object Arguments;
    public final int DefaultPrefetchRequest;
    public final int getShowAdvertisementLive;

    /**
     * The order is object, flags base, then selector; for example, (data, 0, 3) makes invoke call
     * renderTeamWidget with flags from updateChangedFlags(1).
     */
    public DataContentLambda(Object obj, int i, int i2) {
        this.getShowAdvertisementLive = i2;
        this.Arguments = obj;
        this.DefaultPrefetchRequest = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.getShowAdvertisementLive;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch passes DefaultPrefetchRequest | 1, so the low bit is always set
                // before the flags are updated.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                WidgetSections.DataContent((Data) this.Arguments, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                TemplateFullStandingsKt.TemplateFullStandings((Data) this.Arguments, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                TemplateInfoBarKt.showDataWidget((Data) this.Arguments, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                StatsWidgets.renderTeamWidget((Data) this.Arguments, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Selector 4 and any other value land here, and Arguments is cast to PagerState rather
            // than Data, so these selectors need a PagerState at construction.
            default:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                PagerScreens.PagerContent((androidx.compose.foundation.pager.PagerState) this.Arguments, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
