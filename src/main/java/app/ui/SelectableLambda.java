/*
 * Composable callback with two kinds. Kind 0 calls drawTeamLogo with the two stored strings. Any
 * other kind calls b on the first stored object, with the second as a Function0. The constructor's
 * flags argument is not kept.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SelectableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SelectableLambda(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer m = (Composer) obj;
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MatchWidgetKt.drawTeamLogo((String) this.first, (String) this.second, m, changedFlags);
                return Unit.INSTANCE;
            default:
                // This kind passes the fixed value 7 through updateChangedFlags instead of 1.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(7);
                ((y0.a_2) this.first).b((kotlin.jvm.functions.Function0) this.second, m, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
