/*
 * Replays a WidgetItem call with a stored Data item, shimmer flag and ShimmerType, rebuilding the
 * flags from the stored changed value each time it is invoked with a Composer.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DataComposable implements Function2 {
    public final Data data;
    public final boolean showShimmer;
    public final ShimmerType shimmerType;
    public final int changed;

    /**
     * The changed argument is kept so that every replay starts from the same flags. For example,
     * changed 2 is sent as updateChangedFlags(3).
     */
    public DataComposable(Data data, boolean showShimmer, ShimmerType shimmerType, int changed) {
        this.data = data;
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 forces the rerun. The value passed in as changedArg is ignored once unboxed.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WidgetsKtKt.WidgetItem(this.data, this.showShimmer, this.shimmerType, composer, newChanged);
        return Unit.INSTANCE;
    }
}
