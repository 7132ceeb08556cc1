/*
 * Composable callback that picks by kind between three renders. Kind 0 shows a label and value row
 * of two strings, and kind 1 calls a2.r_2.d with two strings. Any other kind shows the update
 * popup for a version check, with a Function0 callback.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.update.UpdatePopup;
import com.brivotor.core.domain.model.CheckVersion;
import kotlin.Unit;

public final class StringDialogComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The flags argument is not stored.
     */
    public StringDialogComposable(Object first, int flags, int kind, Object second) {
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
                // Kind 0 alone passes 55 through updateChangedFlags; the other kinds pass 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                StatsWidgets.renderLabelValue((String) this.first, (String) this.second, m, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                a2.r_2.d((String) this.first, (String) this.second, m, changedFlags2);
                return Unit.INSTANCE;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                UpdatePopup.showUpdatePopup((CheckVersion) this.first, (kotlin.jvm.functions.Function0) this.second, m, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
