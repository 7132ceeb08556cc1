/*
 * Stores a Config, a LazyListState, an index and changed bits. On invoke it calls
 * ProgressForLazyRow again with them and the Composer, after bit 0 of the changed bits is set and
 * updateChangedFlags converts them.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigPanelLambda implements Function2 {
    public final Config config;
    public final LazyListState listState;
    public final int index;
    public final int changed;

    /**
     * The third argument becomes index and the fourth becomes changed.
     */
    public ConfigPanelLambda(Config config, LazyListState listState, int i, int i2) {
        this.config = config;
        this.listState = listState;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProgressForLazyRowKt.ProgressForLazyRow(this.config, this.listState, this.index, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
