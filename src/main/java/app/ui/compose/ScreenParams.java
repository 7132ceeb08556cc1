/*
 * Captures the eight arguments of one DetailPage call and replays that call each time it is
 * invoked with a Composer, returning Unit. The stored fields reach DetailPageKt.DetailPage in
 * constructor order. The flags are rebuilt from the stored changed value rather than from the
 * Integer the caller passes, which is unboxed and then discarded.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.skeleton.ShimmerType;

import androidx.compose.foundation.pager.PagerState;

public final class ScreenParams implements Function2 {
    public final String title;
    public final String subtitle;
    public final ShimmerType items;
    public final PagerState modifier;
    public final int flags;
    public final boolean enabled;
    public final String label;
    public final int changed;

    public ScreenParams(String title, String subtitle, ShimmerType items, PagerState modifier, int flags, boolean enabled, String label, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // Setting bit 0 makes the callee run instead of skipping. For example, a stored changed of
        // 6 becomes 7 before updateChangedFlags adjusts it.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DetailPageKt.DetailPage(
                this.title,
                this.subtitle,
                this.items,
                this.modifier,
                this.flags,
                this.enabled,
                this.label,
                composer_1,
                newChanged);
        return Unit.INSTANCE;
    }
}
