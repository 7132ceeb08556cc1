/*
 * Replays a MenuDrawerKt.menuFooter call with the stored expanded flag, the count and five content
 * slots when invoked with a Composer, returning Unit.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import kotlin.Unit;

import composition.ComposableContent;

import kotlin.jvm.functions.Function2;

public final class MenuFooterComposable implements Function2 {
    public final boolean expanded;
    public final int count;
    public final ComposableContent footerState;
    public final ComposableContent labelState;
    public final ComposableContent iconState;
    public final ComposableContent actionState;
    public final ComposableContent trailingState;

    public MenuFooterComposable(boolean expanded, int count, ComposableContent footerState, ComposableContent labelState,
                                ComposableContent iconState, ComposableContent actionState, ComposableContent trailingState, int flags) {
        this.expanded = expanded;
        this.count = count;
        this.footerState = footerState;
        this.labelState = labelState;
        this.iconState = iconState;
        this.actionState = actionState;
        this.trailingState = trailingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The change mask comes from a fixed constant, so neither the constructor's flags nor the
        // second invoke argument affect it.
        int changed = h3_2.a(24577);
        // The five ComposableContent arguments share a type, so their order here (footer, label,
        // icon, action, trailing) is the only thing tying each one to its slot.
        MenuDrawerKt.menuFooter(this.expanded, this.count, this.footerState, this.labelState, this.iconState, this.actionState, this.trailingState, composer, changed);
        return Unit.INSTANCE;
    }
}
