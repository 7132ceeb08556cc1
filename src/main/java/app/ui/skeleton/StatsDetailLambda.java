/*
 * Stores the twelve values of a CustomText call plus its changed and defaults bits. On invoke it
 * calls CustomText again with them and the given Composer, returning Unit. The changed bits are
 * the only value altered: bit 0 is set, so 0 becomes 1, and updateChangedFlags then converts the
 * result.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Stats;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.pager.PagerState;

public final class StatsDetailLambda implements Function2 {
    public final Integer position;
    public final PagerState pagerState;
    public final String suffix;
    public final int changed;
    public final int defaults;
    public final boolean enabled;
    public final String title;
    public final long time;
    public final int count;
    public final String subtitle;
    public final String description;
    public final boolean selected;
    public final Stats stats;
    public final String extra;

    /**
     * Fields are declared in a different order from these parameters, but invoke reads them back
     * in parameter order, so CustomText sees the same sequence the constructor received. The last
     * two ints are changed and then defaults.
     */
    public StatsDetailLambda(boolean z, String str, long j, int i, String str2, String str3, boolean z2, Stats stats, String str4, Integer num, PagerState pagerState, String str5, int i2, int i3) {
        this.enabled = z;
        this.title = str;
        this.time = j;
        this.count = i;
        this.subtitle = str2;
        this.description = str3;
        this.selected = z2;
        this.stats = stats;
        this.extra = str4;
        this.position = num;
        this.pagerState = pagerState;
        this.suffix = str5;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CustomTextKt.CustomText(this.enabled, this.title, this.time, this.count, this.subtitle, this.description, this.selected, this.stats, this.extra, this.position, this.pagerState, this.suffix, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
