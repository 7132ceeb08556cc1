/*
 * Holds the arguments of one of three composable render calls so that recomposition can replay
 * them, with the kind choosing the target. Kind 0 renders an item through ItemContent.render, kind
 * 1 renders a widget-more cell from a Config, and any other kind renders a clickable cell. The
 * first constructor always builds kind 0, while the second takes the kind as its last argument.
 * Fields change roles between kinds: in kind 0, c is the index and d the changed flags. In the
 * other kinds, c is OR'd with 1 as the changed flags and d is passed on as a second flags value.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Config;

import base.UnitResult;
import app.ui.cell.CellContent;
import app.ui.cell.ClickableCellView;
import composables.ComposableLambda;
import functions.ComposableFunction;
import items.ItemContent;

public final class w0_2 implements ComposableFunction {
    public final int b;
    public final Object e;
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    public w0_2(Object primary, int index, y0_2 maybeFactory, ComposableLambda content, int changedFlags) {
        this.b = 0;
        this.e = primary;
        this.c = index;
        this.f = maybeFactory;
        this.g = content;
        this.d = changedFlags;
    }

    /**
     * The index argument is stored in c and changedFlags in d, yet kinds 1 and 2 read c as the
     * flags to update and pass d on unchanged.
     */
    public w0_2(Object primary, Object secondary, Object content, int index, int changedFlags, int kind) {
        this.b = kind;
        this.e = primary;
        this.f = secondary;
        this.g = content;
        this.c = index;
        this.d = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsInt) {
        switch (this.b) {
            case 0: {
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;
                // Setting the lowest bit turns stored flags of 4 into 5 before updateChangedFlags.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                ComposableLambda content = (ComposableLambda) this.g;
                ItemContent.render(this.e, this.c, (y0_2) this.f, content, comp, newFlags);
                return UnitResult.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer comp2 = (androidx.compose.runtime.Composer) composer;
                int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                String title = (String) this.g;
                int flags2 = this.d;
                CellContent.renderWidgetMore((Config) this.e, (String) this.f, title, comp2, newFlags2, flags2);
                return UnitResult.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer comp3 = (androidx.compose.runtime.Composer) composer;
                int newFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ComposableLambda content = (ComposableLambda) this.g;
                int flags3 = this.d;
                ClickableCellView.renderClickableCell((CellData) this.e, (ClickItemData) this.f, content, comp3, newFlags3, flags3);
                return UnitResult.INSTANCE;
            }
        }
    }
}
