/*
 * Replays a call to wu.d_2.b with a stored initial page, PagerState, page count, label and
 * TypographySet, in constructor order. On every invoke the stored changed value gets bit 0 set and
 * passes through updateChangedFlags, while changedMask is handed on as stored. The Integer given
 * to invoke is unboxed and discarded.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function2;

import app.typography.TypographySet;

import kotlin.Unit;

public final class LabelComposable implements Function2 {
    public final int initialPage;
    public final PagerState pagerState;
    public final int pageCount;
    public final String label;
    public final TypographySet style;
    public final int changed;
    public final int changedMask;

    public LabelComposable(int initialPage, PagerState pagerState, int pageCount, String label, TypographySet style, int $changed, int $changedMask) {
        this.initialPage = initialPage;
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.label = label;
        this.style = style;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // Setting bit 0 makes the callee run. A stored changed of 0 goes in as
        // updateChangedFlags(1).
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        wu.d_2.b(
                this.initialPage,
                this.pagerState,
                this.pageCount,
                this.label,
                this.style,
                composer_1,
                newChanged,
                this.changedMask);
        return Unit.INSTANCE;
    }
}
