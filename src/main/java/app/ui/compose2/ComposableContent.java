/*
 * Replays one CustomIndicator call. It keeps every argument of that call, and when it is invoked
 * with a Composer it calls CustomIndicator again with the same values, so the indicator can be
 * re-run without its caller.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pager.PagerState;

import app.ui.style.IndicatorStyle;

import com.brivotor.core.domain.model.Config;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ComposableContent implements Function2 {

    public final PagerModel state;
    public final Config config;
    public final float width;
    public final int count;
    public final List items;
    public final PagerState pagerState;
    public final int flags;
    public final IndicatorStyle modifier;
    public final int changed;
    public final int defaultFlags;

    public ComposableContent(PagerModel state, Config config, float width, int count, List items, PagerState pagerState, int flags, IndicatorStyle modifier, int changed, int defaultFlags) {
        this.state = state;
        this.config = config;
        this.width = width;
        this.count = count;
        this.items = items;
        this.pagerState = pagerState;
        this.flags = flags;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object block, Object obj) {
        Composer composer = (Composer) block;
        ((Number) obj).intValue();
        // OR-ing 1 sets the lowest changed bit, which Compose treats as a forced call, so stored
        // parameters are not reused. For example, changed 6 becomes 7 before updateChangedFlags
        // adjusts it.
        PagerIndicatorKt.CustomIndicator(this.state, this.config, this.width, this.count, this.items, this.pagerState, this.flags, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
