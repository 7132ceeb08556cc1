package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

/**
 * Renders showLiveScoreWidget. arg1 goes to the widget, while idx$inlined only feeds the value
 * built below.
 */
public final class DataContentLambda3 implements kotlin.jvm.functions.Function2 {
    public final Data arg0;
    public final int arg1;
    public final int idx$inlined;

    public DataContentLambda3(Data data, int i, int changed) {
        this.arg0 = data;
        this.arg1 = i;
        this.idx$inlined = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on: 4 becomes 5, and 5 stays 5.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.idx$inlined | 1);
        LiveScoreWidgetsKt.showLiveScoreWidget(this.arg0, this.arg1, composer, a);
        return Unit.INSTANCE;
    }
}
