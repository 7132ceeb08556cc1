/*
 * Composable callback that stores two objects and acts according to kind. It renders a source cell
 * (0) or the menu tabs for a pager (1), or it hands both objects to yu.g0_2.g (2) or to w0.l_2.a
 * (any other kind). Each branch casts first and second to its own types, so they must match the
 * kind given at construction.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.cellmodel.CellData;
import java.util.ArrayList;
import kotlin.Unit;

public final class SelectionComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The flags argument is discarded; every branch passes the constant 1 through
     * updateChangedFlags.
     */
    public SelectionComposable(Object first, int flags, int kind, Object second) {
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
                ArticleSourcesKt.SourceCell((CellData) this.first, (Boolean) this.second, m, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                // The tab list must be an ArrayList, since a List of any other class fails the
                // cast.
                TabsScreenKt.menuTabs((ArrayList) this.first, (androidx.compose.foundation.pager.PagerState) this.second, m, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                yu.g0_2.g((String) this.first, (String) this.second, m, changedFlags3);
                return Unit.INSTANCE;
            default:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                w0.l_2.a((u0.g_2) this.first, (u0.c_2) this.second, m, changedFlags4);
                return Unit.INSTANCE;
        }
    }
}
