/*
 * Replays an HtmlText call using nine stored values and the Composer passed to invoke. Its flags
 * come from the constant 1 rather than a stored value, so each replay hands HtmlText whatever
 * updateChangedFlags returns for 1.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Stats;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.pager.PagerState;

public final class StatsItemLambda implements Function2 {
    public final Integer position;
    public final PagerState pagerState;
    public final String title;
    public final long time;
    public final int count;
    public final String subtitle;
    public final boolean selected;
    public final Stats stats;
    public final String extra;

    /**
     * The boxed position Integer is stored and passed to HtmlText in that form, followed by
     * pagerState, as the eighth and ninth arguments.
     */
    public StatsItemLambda(String str, long j, int i, String str2, boolean z, Stats stats, String str3, Integer num, PagerState pagerState, int i2) {
        this.title = str;
        this.time = j;
        this.count = i;
        this.subtitle = str2;
        this.selected = z;
        this.stats = stats;
        this.extra = str3;
        this.position = num;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        CustomTextKt.HtmlText(this.title, this.time, this.count, this.subtitle, this.selected, this.stats, this.extra, this.position, this.pagerState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
