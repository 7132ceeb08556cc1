/*
 * Composable body for three calls chosen by kind. The fields data, navState and agendaState hold
 * the arguments as untyped Objects. Kind 0 draws the search menu, kind 1 calls e0.h_2.a, and kind
 * 2 or any other value draws the persistent widget area. The first constructor relies on the
 * caller pairing kind with matching argument types. The second constructor is typed and fixes kind
 * at 2.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.request.BaseViewModel;
import app.request.ScreenHelperKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class MultiContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object data;
    public final Object navState;
    public final Object agendaState;
    public final int $$changed;

    public MultiContent(Object data, Object navState, Object agendaState, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.navState = navState;
        this.agendaState = agendaState;
        this.$$changed = changed;
    }

    /**
     * Typed constructor for the widget-area path. Its first Int is kept as $$changed, and data
     * holds the LazyListState.
     */
    public MultiContent(BaseViewModel navState, androidx.compose.foundation.pager.PagerState agendaState, int changed, androidx.compose.foundation.lazy.LazyListState data, int mask) {
        this.kind = 2;
        this.navState = navState;
        this.agendaState = agendaState;
        this.$$changed = changed;
        this.data = data;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object agendaState = this.agendaState;
        Object navState = this.navState;
        Object data = this.data;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kinds 0 and 1 OR $$changed with 1 for the composer flags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SearchMenuKt.SearchMenu((Data) data, (BaseViewModel) navState, (androidx.compose.foundation.pager.PagerState) agendaState, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                e0.h_2.a((e0.b_2) data, (androidx.compose.ui.Modifier) navState, (s1.d_2) agendaState, composer, flags2);
                return Unit.INSTANCE;
            default:
                // Unlike kinds 0 and 1, this branch hands $$changed to PersistentWidgetArea as a
                // plain argument and uses the constant 1 for the composer flags.
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenHelperKt.PersistentWidgetArea((BaseViewModel) navState, (androidx.compose.foundation.pager.PagerState) agendaState, this.$$changed, (androidx.compose.foundation.lazy.LazyListState) data, composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
