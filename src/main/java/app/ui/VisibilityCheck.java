/*
 * Two actions chosen by kind. Kind 0 passes the Config cell's external value, with an empty title,
 * to handleClickItem only when forced is true, and returns Unit. Other kinds return a Boolean
 * instead.
 */
package app.ui;

import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;

public final class VisibilityCheck implements kotlin.jvm.functions.Function0 {
    public final boolean $forced;
    public final int kind;
    public final Object target;

    public VisibilityCheck(int kind, Object target, boolean forced) {
        this.kind = kind;
        this.$forced = forced;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // When forced is false, kind 0 does nothing and target is not read.
                if (this.$forced) {
                    CommonKt.handleClickItem(new ClickItemData("", ((Config) this.target).getCell().getExternal(), null, false, false, false, null, null, null, false));
                }
                return Unit.INSTANCE;
            default:
                // forced short-circuits the check, so target is not read when it is true.
                // Otherwise the read float must exceed 0.5; a value of exactly 0.5 gives false.
                return Boolean.valueOf(this.$forced || ((androidx.compose.runtime.q3_2) ((g1.l_2) this.target).e).e() > 0.5f);
        }
    }
}
