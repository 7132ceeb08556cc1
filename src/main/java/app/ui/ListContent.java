/*
 * Holds arguments for one of two calls and runs it when invoked with a Composer. Type 0 draws
 * TodayOnTvWidgets.renderDateList with a List and a Config. Type 1 calls h on target with an index
 * and a key. Each constructor fixes type and what target and value hold.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object target;
    public final Object value;
    public final int number;

    /**
     * Builds type 0. Here number is the changed value, which is ORed with 1 before
     * updateChangedFlags, so 2 becomes 3.
     */
    public ListContent(List list, Config config, int number) {
        this.type = 0;
        this.target = list;
        this.value = config;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (type) {
            case 0: {
                num.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                TodayOnTvWidgets.renderDateList((List) this.target, (Config) this.value, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                // Type 1 always passes updateChangedFlags(1), whatever the caller's changed value
                // was. Here number is the index, not flags.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                int index = this.number;
                Object key = this.value;
                ((m0.n_2) this.target).h(index, key, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The last parameter is not stored. number becomes the index passed to h, and value becomes
     * the key.
     */
    public ListContent(m0.n_2 itemProvider, int number, Object value, int unused) {
        this.type = 1;
        this.target = itemProvider;
        this.number = number;
        this.value = value;
    }
}
