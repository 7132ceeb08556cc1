/*
 * Replays one of two composables with a stored argument and the caller's flags. classId 0 shows an
 * InfoBar through TemplateInfoBarKt.showInfoBar, and any other value draws StateView from a
 * MutableState. The field named infoBar therefore holds a MutableState in the second case, so the
 * object given to the constructor must match its classId.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.brivotor.core.domain.model.InfoBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widgets.StateViewsKt;

public final class InfoBarLambda implements Function2 {
    public final Object infoBar;
    public final int changed;
    public final int classId;

    public InfoBarLambda(Object infoBar, int changed, int classId) {
        this.classId = classId;
        this.infoBar = infoBar;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object obj) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        Integer intValue = (Integer) obj;
        switch (this.classId) {
            case 0:
                intValue.intValue();
                TemplateInfoBarKt.showInfoBar(
                        (InfoBar) this.infoBar,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            default:
                // Like intValue in the other branch, getClass throws NullPointerException when the
                // Integer argument is null.
                intValue.getClass();
                StateViewsKt.StateView(
                        (androidx.compose.runtime.MutableState) this.infoBar,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
