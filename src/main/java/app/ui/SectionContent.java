/*
 * Composable body that draws one live-score widget for the stored Data section at the stored
 * index. It passes the stored changed flags ORed with 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public final int changed;
    /**
     * Passed straight through to the widget, with no range check here.
     */
    public final int index;
    public final Data section;

    public SectionContent(Data data, int index, int changed) {
        this.section = data;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LiveScoreWidgetsKt.showLiveScoreWidget(this.section, this.index, composer, flags);
        return Unit.INSTANCE;
    }
}
