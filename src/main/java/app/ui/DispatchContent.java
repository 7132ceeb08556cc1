/*
 * Composable body that sends one Data item to one of five renderers: detail image, match widget,
 * Ramadan widget, single image or card slider. Kinds 0 to 3 pick the first four. Every other
 * value, negative ones included, falls through to the card slider.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.cards.CardSliderKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class DispatchContent implements kotlin.jvm.functions.Function2 {
    /**
     * Stored changed flags. Each branch ORs them with 1 before updateChangedFlags.
     */
    public final int $$changed;
    public final Data $data;
    public final int kind;

    public DispatchContent(Data data, int changed, int kind) {
        this.kind = kind;
        this.$data = data;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailImageSectionKt.renderDetailImage(this.$data, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MatchWidgetKt.drawWidget(this.$data, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RamadanTimerTemplateKt.RamadanWidget(this.$data, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SingleImageSection.showSingleImage(this.$data, composer, flags4);
                return Unit.INSTANCE;
            // Default branch. For example, kind 4 or kind -1 both end up drawing the card slider.
            default:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardSliderKt.CardSlider(this.$data, composer, flags5);
                return Unit.INSTANCE;
        }
    }
}
