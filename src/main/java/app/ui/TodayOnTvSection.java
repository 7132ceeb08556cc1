/*
 * Draws from a single target. Type 0 passes it as a TodayOnTv to TodayOnTvWidgets.renderMatchRow.
 * Any other type passes it as a Modifier to PlaceholderScreens.LoadingItem.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.skeleton.PlaceholderScreens;
import com.brivotor.core.domain.model.TodayOnTv;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayOnTvSection implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object target;
    public final int changed;

    /**
     * target is stored as Object so one class covers both branches. The caller must match it to
     * type, or invoke throws ClassCastException.
     */
    public TodayOnTvSection(Object target, int changed, int type) {
        this.type = type;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (type) {
            case 0: {
                // intValue only unboxes the argument. A null Integer throws NullPointerException
                // before anything is drawn.
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TodayOnTvWidgets.renderMatchRow((TodayOnTv) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlaceholderScreens.LoadingItem((Modifier) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
