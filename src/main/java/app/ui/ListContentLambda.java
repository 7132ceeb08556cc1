/*
 * Stores the nine inputs of the exchange bar chart and draws it again through
 * ExchangeWidget.drawBars whenever it is invoked with a Composer. Constructor parameters, fields
 * and call arguments all follow the same order, payload first and selected last, so adding or
 * moving a parameter means changing all three places together. The flags passed on are the
 * caller's changed value with the lowest bit set.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.LayoutAlignments;

import java.util.ArrayList;
import java.util.List;

public final class ListContentLambda implements Function2 {
    public final ArrayList payload;
    public final List items;
    /**
     * padding and optionBorder are primitive floats, so their values are fixed when the lambda is
     * built.
     */
    public final float padding;
    public final BarShape bars;
    public final float optionBorder;
    public final LayoutAlignments.Alignment buttonId;
    public final Config font;
    public final MutableState cards;
    public final List selected;
    public final int changed;

    public ListContentLambda(ArrayList payload, List items, float padding, BarShape bars, float optionBorder, LayoutAlignments.Alignment buttonId, Config font, MutableState cards, List selected, int changed) {
        this.payload = payload;
        this.items = items;
        this.padding = padding;
        this.bars = bars;
        this.optionBorder = optionBorder;
        this.buttonId = buttonId;
        this.font = font;
        this.cards = cards;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object zero) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) zero).intValue();
        ExchangeWidget.drawBars(
                this.payload,
                this.items,
                this.padding,
                this.bars,
                this.optionBorder,
                this.buttonId,
                this.font,
                this.cards,
                this.selected,
                composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
        );
        return Unit.INSTANCE;
    }
}
