/*
 * Composable callback that renders one of three widgets from a single stored object, chosen by
 * kind: the detail date (0), the article sources (1) or, for any other kind, a title from a
 * Config. The object is cast per branch, so kinds 0 and 1 need a Data and every other kind needs a
 * Config.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DataComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object data;
    public final int changed;

    public DataComposable(Object data, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer m = (Composer) obj;
                // The caller's change mask is passed on with its lowest bit set, the same way in
                // every branch.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailDateKt.showDetailDate((Data) this.data, m, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer m2 = (Composer) obj;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleSourcesKt.SourcesWidget((Data) this.data, m2, changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                int iBitOr = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TodayOnTvWidgets.renderTitle((Config) this.data, composer, iBitOr);
                return Unit.INSTANCE;
        }
    }
}
