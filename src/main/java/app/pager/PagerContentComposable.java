/*
 * Holds every argument of one TextStyleConfig.pager call so that invoke, given a Composer, can
 * repeat that exact call. The constructor writes each field once, only invoke reads them, and
 * invoke adjusts the two integer masks before each replay.
 */
package app.pager;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import overscroll.OverscrollEffect;

import gestures.FlingBehavior;
import gestures.Orientation;

import scroll.ScrollConfig;

import layout.RowScopeHelper;

import kotlin.jvm.functions.Function2;

import measure.MeasureScope;

import alignment.Alignment;

import kotlin.Unit;

public final class PagerContentComposable implements Function2 {

    public final Modifier pageSize;
    public final PagerState pagerState;
    public final RowScopeHelper scopeHelper;
    public final Orientation orientation;
    public final FlingBehavior flingBehavior;
    public final boolean reverseLayout;
    public final OverscrollEffect overscrollEffect;
    public final int pageCount;
    public final float pageSpacing;
    public final PagerController controller;
    public final PagerLayoutProvider layoutProvider;
    public final Alignment.Horizontal horizontal;
    public final Alignment.Vertical vertical;
    public final ScrollConfig.Listener scrollListener;
    public final MeasureScope measureScope;
    /**
     * Bit mask captured alongside the arguments. invoke works on a local copy, so the field keeps
     * its original value across replays.
     */
    public final int changed;
    /**
     * Second mask, captured together with changed and never modified in place.
     */
    public final int defaultFlags;

    public PagerContentComposable(Modifier pageSize, PagerState pagerState, RowScopeHelper scopeHelper, Orientation orientation, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, int pageCount, float pageSpacing, PagerController controller, PagerLayoutProvider layoutProvider, Alignment.Horizontal horizontal, Alignment.Vertical vertical, ScrollConfig.Listener scrollListener, MeasureScope measureScope, int changed, int defaultFlags) {
        this.pageSize = pageSize;
        this.pagerState = pagerState;
        this.scopeHelper = scopeHelper;
        this.orientation = orientation;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.overscrollEffect = overscrollEffect;
        this.pageCount = pageCount;
        this.pageSpacing = pageSpacing;
        this.controller = controller;
        this.layoutProvider = layoutProvider;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.scrollListener = scrollListener;
        this.measureScope = measureScope;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }


    @Override
    public final Object invoke(Object composer, Object flags) {
        // The Composer arrives untyped through Function2 and is cast here; the second argument is
        // unboxed and then ignored, so only the captured masks reach the callee.
        androidx.compose.runtime.Composer composer_t = (androidx.compose.runtime.Composer) composer;
        ((Integer) flags).intValue();
        // Bit 0 is forced on in the captured change mask. Both masks then pass through updateChangedFlags.
        int changed = this.changed | 1;
        int defaultFlags = this.defaultFlags;
        MeasureScope measureScope = this.measureScope;


        // The Composer is the one just received; every other argument comes from the captured
        // fields, in the constructor's order. The callee's result is discarded and Unit is
        // returned.
        TextStyleConfig.pager(this.pageSize, this.pagerState, this.scopeHelper, this.orientation, this.flingBehavior, this.reverseLayout, this.overscrollEffect, this.pageCount, this.pageSpacing, this.controller, this.layoutProvider, this.horizontal, this.vertical, this.scrollListener, measureScope, composer_t, RecomposeScopeImplKt.updateChangedFlags(changed), RecomposeScopeImplKt.updateChangedFlags(defaultFlags));
        return Unit.INSTANCE;
    }
}
