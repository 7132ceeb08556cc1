/*
 * Draws one composable for a single Data. Type 0 calls DetailDateKt.showDateLines, and any other
 * type calls ArticleSourcesKt.SourcesWidget.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataSectionContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Data data;
    public final int changed;

    /**
     * Any type other than 0 selects SourcesWidget, so values such as 1 and -1 behave the same.
     */
    public DataSectionContent(Data data, int changed, int type) {
        this.type = type;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (type) {
            case 0: {
                // Both branches compute their flags from changed in the same way, and only the
                // composable called differs.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailDateKt.showDateLines(this.data, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleSourcesKt.SourcesWidget(this.data, composer, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
