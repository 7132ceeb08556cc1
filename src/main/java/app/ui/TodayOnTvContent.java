/*
 * Holds two arguments and draws one of two composables when invoked with a Composer. Type 0 calls
 * TodayOnTvWidgets.renderCell with a Config and a TodayOnTv. Any other type calls w0.g_2.a with a
 * Modifier and an s1.d_2.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.TodayOnTv;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayOnTvContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * No constructor fixes the field types. first must be a Config for type 0 and a Modifier
     * otherwise. second must be a TodayOnTv or an s1.d_2 to match.
     */
    public TodayOnTvContent(Object first, int changed, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (type) {
            case 0: {
                num.intValue();
                // Both branches use changed | 1, so a changed value of 0 becomes 1.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TodayOnTvWidgets.renderCell((Config) this.first, (TodayOnTv) this.second, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                s1.d_2 second = (s1.d_2) this.second;
                w0.g_2.a((Modifier) this.first, second, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
