/*
 * Composable body that draws one Data item as the astrology widget for kind 0, or as the full
 * fixture template for any other kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DataContent22 implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final Data $data;
    /**
     * Fixed at construction. Only 0 is distinct; every other value draws the fixture template.
     */
    public final int kind;

    public DataContent22(Data data, int changed, int kind) {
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
                AstrologyWidgetKtKt.AstrologyWidget(this.$data, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TemplateFullFixtureKtKt.TemplateFullFixture(this.$data, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
