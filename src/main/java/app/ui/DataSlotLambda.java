/*
 * Defers one of three composables that each take a single Data value, behind a (Composer, Integer)
 * function. The selector in getShowAdvertisementLive picks the target, and DefaultPrefetchRequest
 * | 1 feeds the changed flags passed to it.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import app.cards.CardSliderKt;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code getShowAdvertisementLive}. */
public final class DataSlotLambda implements kotlin.jvm.functions.Function2 {
    public final int DefaultPrefetchRequest;
    public final int getShowAdvertisementLive;
    public final Data requestPrefetch;

    /**
     * The order is data, flags base, then selector.
     */
    public DataSlotLambda(Data data, int i, int i2) {
        this.getShowAdvertisementLive = i2;
        this.requestPrefetch = data;
        this.DefaultPrefetchRequest = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.getShowAdvertisementLive;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // With DefaultPrefetchRequest = 2, the flags come from updateChangedFlags(3).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                TemplateFullFixtureKt.TemplateFullFixture(this.requestPrefetch, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                InfoBarComposables.InfoBarTemplate(this.requestPrefetch, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Selector 2 and any other value render CardSlider.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                CardSliderKt.CardSlider(this.requestPrefetch, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
