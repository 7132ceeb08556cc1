/*
 * Draws either PlayerSectionFactory.renderPlayer for type 0 or NewsMenuKt.NewsMenu for type 1,
 * with each constructor fixing type and filling the shared fields. The meaning of number and flags
 * swaps between the types. In type 1, number is the changed value and flags is passed through as
 * the final int.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.home.NewsMenuKt;
import app.ui.skeleton.ShimmerType;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.Stats;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    /**
     * text is passed to both composables: as the third argument of renderPlayer and as the first
     * argument of NewsMenu.
     */
    public final String text;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;
    public final int flags;

    /**
     * Builds type 1. first is a String, second a ShimmerType and third a Map, which match the
     * casts in the NewsMenu branch.
     */
    public StatsContent(int number, int flags, String text, String first, Map third, ShimmerType second) {
        this.type = 1;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Needs second to be a Stats and third a PagerState, as set by the Data constructor.
                // Here flags carries the changed flags.
                PlayerSectionFactory.renderPlayer((Data) this.first, this.number, this.text, (Stats) this.second, (androidx.compose.foundation.pager.PagerState) this.third, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, number 8 gives 8 | 1 = 9 before updateChangedFlags, while flags
                // goes to NewsMenu unchanged as its last argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                Map map = (Map) this.third;
                NewsMenuKt.NewsMenu(this.text, (String) this.first, map, (ShimmerType) this.second, composer, changedFlags, this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds type 0. number is passed to renderPlayer as it is, after the Data.
     */
    public StatsContent(Data first, int number, String text, Stats second, androidx.compose.foundation.pager.PagerState third, int flags) {
        this.type = 0;
        this.first = first;
        this.number = number;
        this.text = text;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
}
