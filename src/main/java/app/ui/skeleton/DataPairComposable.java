/*
 * Replays one of two shimmer composables, chosen by which constructor built the instance. The
 * String constructor sets kind 0 and leads to ShimmerList; the Data constructor sets kind 1 and
 * leads to drawTemplateShimmer. Both paths pass updateChangedFlags(1), so neither constructor
 * keeps its changed argument.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Data;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DataPairComposable implements Function2 {
    public final int kind;
    public final Object value;   // String or Data
    public final boolean showShimmer;
    public final ShimmerType shimmerType;

    public DataPairComposable(Data item, boolean showShimmer, ShimmerType shimmerType, int changed) {
        kind = 1;
        this.value = item;
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
    }

    /**
     * This constructor takes shimmerType before showShimmer, the reverse of the Data constructor,
     * and the callees likewise differ in which of the two they take first.
     */
    public DataPairComposable(String key, ShimmerType shimmerType, boolean showShimmer, int changed) {
        kind = 0;
        this.value = key;
        this.shimmerType = shimmerType;
        this.showShimmer = showShimmer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The cast relies on kind: only the String constructor sets 0, so value holds a
                // String here and a Data in the other branch.
                WidgetsKtKt.ShimmerList((String) value, shimmerType, showShimmer, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TemplateShimmerKt.drawTemplateShimmer((Data) value, showShimmer, shimmerType, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
