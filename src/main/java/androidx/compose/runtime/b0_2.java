/*
 * Dispatches one composable call, chosen by the kind in b, each time the composer invokes this
 * lambda with a composer and a changed value. d and e hold the captured arguments, and c holds
 * either an index or the caller's changed bits, depending on the kind. The second constructor lets
 * the caller pick any kind, while the first always selects kind 2. Every branch unboxes the
 * incoming Integer only to reject null, ignores its value, and returns UnitResult.INSTANCE.
 */
package androidx.compose.runtime;

import basics.UnitResult;
import app.cards.CardListKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.InfoBar;
import components.ConfigScreens;
import app.ui.RamadanTimerTemplateKt;
import functions.ComposableFunction;
import holders.ContentSlot;
import app.home.viewmodel.HomeStateViewModel;
import app.home.viewmodel.PrayTimeViewModel;
import wrappers.ModifierWrapper;

public final class b0_2 implements ComposableFunction {
    /**
     * Selects the branch in invoke: 0 through 4 are explicit, and any other value falls to the
     * CardListKt.cardList branch.
     */
    public final int b;
    public final Object d;
    /**
     * For every kind except 2 this is the caller's changed bits, re-encoded on each invoke. For
     * kind 2 it is the index passed to prayTimeContent.
     */
    public final int c;
    public final Object e;

    /**
     * The trailing int is ignored and the kind is fixed at 2, so d must be a PrayTimeViewModel and
     * e a Config.
     */
    public b0_2(PrayTimeViewModel viewModel, int index, Config config, int unused) {
        b = 2;
        this.d = viewModel;
        this.c = index;
        this.e = config;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.b;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.intValue();
                // The stored c gets its lowest bit set before RecomposeScopeImplKt.updateChangedFlags. Branches 1, 4 and the
                // default do the same.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                d0_2.a((n2_2) d, (ComposableFunction) this.e, composer, flags);
                return UnitResult.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ConfigScreens.infoBar((InfoBar) d, (HomeStateViewModel) this.e, composer, flags);
                return UnitResult.INSTANCE;
            }
            case 2: {
                changed.getClass();
                // This branch uses the constant 49 for the flags rather than c, because c here
                // carries the index argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                Config config = (Config) this.e;
                RamadanTimerTemplateKt.prayTimeContent((PrayTimeViewModel) d, this.c, config, composer, flags);
                return UnitResult.INSTANCE;
            }
            case 3: {
                changed.intValue();
                // Here the low bit is set after RecomposeScopeImplKt.updateChangedFlags rather than before it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.c) | 1;
                ((ContentSlot) d).render(this.e, composer, flags);
                return UnitResult.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ContentSlot slot = (ContentSlot) this.e;
                ModifierWrapper.content((androidx.compose.ui.Modifier) d, slot, composer, flags);
                return UnitResult.INSTANCE;
            }
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ContentSlot slot = (ContentSlot) this.e;
                CardListKt.cardList((Data) d, slot, composer, flags);
                return UnitResult.INSTANCE;
            }
        }
    }

    /**
     * Arguments arrive in a different order from the fields. The kind must match the types stored
     * in target and content, or the casts in invoke fail with ClassCastException.
     */
    public b0_2(Object target, int changed, int kind, Object content) {
        b = kind;
        d = target;
        e = content;
        c = changed;
    }
}
