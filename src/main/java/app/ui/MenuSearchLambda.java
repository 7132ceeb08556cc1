/*
 * Restart lambda for the search-menu cell composable. It captures all eight of MenuSearchCell's
 * own parameters, plus the changed flags, and calls it again with them whenever Compose re-runs
 * the scope.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableIntState;

import app.request.BaseViewModel;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.MenuSearch;
import kotlin.Unit;

public final class MenuSearchLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Config $config;
    public final BaseViewModel $listener;
    public final MenuSearch arg1;
    public final androidx.compose.foundation.pager.PagerState arg3;
    public final androidx.compose.foundation.lazy.LazyListState arg4;
    public final androidx.compose.ui.Modifier arg5;
    public final int idx$inlined;
    public final MutableIntState this$0;

    /**
     * Parameter order follows the composable's parameter order. Here $variant is passed through as
     * its first argument rather than selecting a branch.
     */
    public MenuSearchLambda(int i, MutableIntState state, MenuSearch menuSearch, Config config, androidx.compose.foundation.pager.PagerState arg3, androidx.compose.foundation.lazy.LazyListState arg4, BaseViewModel baseViewModel, androidx.compose.ui.Modifier modifier, int changed) {
        this.$variant = i;
        this.this$0 = state;
        this.arg1 = menuSearch;
        this.$config = config;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.$listener = baseViewModel;
        this.arg5 = modifier;
        this.idx$inlined = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the captured flags is forced on. For example, 0 becomes 1.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.idx$inlined | 1);
        SearchMenuKt.MenuSearchCell(this.$variant, this.this$0, this.arg1, this.$config, this.arg3, this.arg4, this.$listener, this.arg5, composer2, a);
        return Unit.INSTANCE;
    }
}
