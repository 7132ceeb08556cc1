/*
 * Restart lambda that re-runs the live-score widget for a captured Data and index whenever Compose
 * re-executes the scope.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

/**
 * Renders showLiveScoreWidget. index goes to the widget, while changed only feeds the value
 * built below.
 */
public final class DataContentLambda3 implements kotlin.jvm.functions.Function2 {
    public final Data data;
    public final int index;
    /**
     * Flags from the original call. Bit 0 is set before each restart, so for example 4 becomes 5.
     */
    public final int changed;

    public DataContentLambda3(Data data, int index, int changed) {
        this.data = data;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LiveScoreWidgetsKt.showLiveScoreWidget(this.data, this.index, composer, flags);
        return Unit.INSTANCE;
    }
}
