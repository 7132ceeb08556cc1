/*
 * Draws one composable for a single Data. Type 0 calls DataWidgets.drawWidget, and any other type
 * calls AppNavGraphKt.renderSuggestedSearch.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataPreviewContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Data data;
    public final int changed;

    public DataPreviewContent(Data data, int changed, int type) {
        this.type = type;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (type) {
            case 0: {
                // The Integer argument is unboxed just above, which throws NullPointerException if
                // it is null, but its value is not used. The flags come from changed ORed with 1,
                // so 0 becomes 1 and 5 stays 5.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DataWidgets.drawWidget(this.data, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppNavGraphKt.renderSuggestedSearch(this.data, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
