/*
 * Replays a renderTemplate call with a stored Data, enabled flag and ShimmerType when given a
 * Composer. Its flags always come from the constant 1 run through updateChangedFlags rather than
 * from a stored value.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataToggleLambda implements Function2 {
    public final ShimmerType shimmerType;
    public final Data data;
    public final boolean enabled;

    /**
     * Arguments arrive as data, enabled, then shimmerType.
     */
    public DataToggleLambda(Data data, boolean z, ShimmerType shimmerType, int i) {
        this.data = data;
        this.enabled = z;
        this.shimmerType = shimmerType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        WidgetTemplateKt.renderTemplate(this.data, this.enabled, this.shimmerType, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
