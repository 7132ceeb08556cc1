/*
 * Wraps one of three composable calls in a two-argument function that takes a Composer and an
 * Integer, so the captured item can be drawn again later with the same flags. classId chooses the
 * target: 0 draws an InfoBar prayer bar, 1 a CellData cell with image padding, and any other value
 * a Config widget header. captured must be of the type that branch expects, or the cast throws
 * ClassCastException when the lambda is invoked.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.card.WidgetHeader;
import app.ui.cell.CellViewKt;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.InfoBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardLambda implements Function2 {
    public final Object captured;
    /**
     * Flags from the caller. Each call ORs 1 into them (changed | 1) before passing them through
     * updateChangedFlags; for example, 4 becomes 5.
     */
    public final int changed;
    public final int classId;

    public CardLambda(Object item, int changed, int classId) {
        this.classId = classId;
        this.captured = item;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                TemplateInfoBarKt.showPrayerBar(
                        (InfoBar) captured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            case 1:
                CellViewKtKt.CellLayoutWithImagePadding(
                        (CellData) captured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                WidgetHeader.drawWidgetHeader(
                        (Config) captured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
