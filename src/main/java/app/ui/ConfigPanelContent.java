/*
 * Holds the arguments for one of two composables and draws it when invoked with a Composer. Type 0
 * makes the same ArticleSoundContent call as CellContent type 0, using a Data and a PagerState.
 * Type 1 draws CarouselIndicatorsKt.CarouselIndicator with a Config and a LazyListState. Each
 * constructor fixes type, and the shared fields are cast back to match it.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.skeleton.CarouselIndicatorsKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigPanelContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object model;
    public final int index;
    /**
     * Holds a PagerState for type 0 and a LazyListState for type 1. invoke casts it back to
     * whichever one its constructor stored.
     */
    public final f0.z1_2 state;
    public final int changed;

    /**
     * Builds type 0. index is passed first to ArticleSoundContent, and changed is ORed with 1
     * before updateChangedFlags.
     */
    public ConfigPanelContent(int index, int changed, Data data, androidx.compose.foundation.pager.PagerState state) {
        this.type = 0;
        this.model = data;
        this.index = index;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (type) {
            case 0: {
                num.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Data data = (Data) this.model;
                ArticleSoundScreen.ArticleSoundContent(this.index, i, composer, data, (androidx.compose.foundation.pager.PagerState) this.state);
                return Unit.INSTANCE;
            }
            default: {
                num.getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // In type 1, index is passed to CarouselIndicator after the LazyListState, and
                // changed gets the same | 1 treatment as in type 0.
                CarouselIndicatorsKt.CarouselIndicator((Config) this.model, (androidx.compose.foundation.lazy.LazyListState) this.state, this.index, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }

    public ConfigPanelContent(Config config, androidx.compose.foundation.lazy.LazyListState state, int index, int changed) {
        this.type = 1;
        this.model = config;
        this.state = state;
        this.index = index;
        this.changed = changed;
    }
}
