/*
 * Wraps one of three composable calls on a single captured object. classId 0 draws an exchange
 * info bar, 1 a today-on-TV time and channel row, and any other value an image for a Config cell.
 * The Config constructor always fixes classId to 2, while the Object constructor takes classId
 * from its caller.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.cell.CellContent;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.InfoBar;
import com.brivotor.core.domain.model.TodayOnTv;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoBarTodayLambda implements Function2 {
    public final Object captured;
    public final int changed;
    public final int classId;

    /**
     * Java picks this constructor over the Object one whenever the first argument is statically a
     * Config, so classId becomes 2 and index is kept in changed.
     */
    public InfoBarTodayLambda(Config config, int index, int flags) {
        this.classId = 2;
        this.captured = config;
        this.changed = index;
    }

    public InfoBarTodayLambda(Object item, int changed, int classId) {
        this.classId = classId;
        this.captured = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        Integer num = (Integer) changedArg;
        switch (classId) {
            case 0:
                num.intValue();
                InfoBarComposables.ExchangeInfoBar(
                        (InfoBar) captured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                TodayOnTvWidgets.renderTimeAndChannel(
                        (TodayOnTv) captured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                num.getClass();
                // In this branch changed is passed on as a plain second argument, and the flags
                // value is the constant 1 instead of changed | 1.
                CellContent.renderImage(
                        (Config) captured,
                        changed,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
        }
    }
}
