/*
 * Composable body that draws one Data item as the exchange widget for kind 0, or as the
 * today-on-TV widget for any other kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DataContent2 implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final Data $data;
    /**
     * Fixed at construction. Only 0 is distinct; every other value draws the TV widget.
     */
    public final int kind;

    public DataContent2(Data data, int changed, int kind) {
        this.kind = kind;
        this.$data = data;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The stored changed flags are ORed with 1 before being passed on, on both
                // branches.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExchangeWidgetKtKt.ExchangeWidget(this.$data, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TodayOnTvWidgets.TodayOnTvWidget(this.$data, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
