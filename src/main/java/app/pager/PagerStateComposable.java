/*
 * Holds the arguments of one PagerComposables.pagerContent call, which takes its page data from a
 * PagerStateHolder, and replays that call with whichever Composer invoke receives. Replays differ
 * from one another only in that Composer, and invoke always returns Unit.
 */
package app.pager;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import overscroll.OverscrollEffect;

import gestures.FlingBehavior;

import scroll.ScrollConfig;

import layout.RowScopeHelper;

import kotlin.jvm.functions.Function2;

import measure.MeasureScope;

import alignment.Alignment;

import kotlin.Unit;

public final class PagerStateComposable implements Function2 {
    
    /**
     * Source of pager state for the replayed call; this class captures no page count and no
     * PagerState of its own.
     */
    public final PagerStateHolder stateHolder;
    public final Modifier modifier;
    public final RowScopeHelper scopeHelper;
    public final PagerController controller;
    public final float pageSpacing;
    public final Alignment.Horizontal horizontal;
    public final FlingBehavior flingBehavior;
    public final boolean reverseLayout;
    public final PagerLayoutProvider layoutProvider;
    public final ScrollConfig.Listener scrollListener;
    public final OverscrollEffect overscrollEffect;
    public final MeasureScope measureScope;

    /**
     * The trailing changed parameter is accepted but stored in no field, so it has no effect on
     * any replay.
     */
    public PagerStateComposable(PagerStateHolder stateHolder, Modifier modifier, RowScopeHelper scopeHelper, PagerController controller, float pageSpacing, Alignment.Horizontal horizontal, FlingBehavior flingBehavior, boolean reverseLayout, PagerLayoutProvider layoutProvider, ScrollConfig.Listener scrollListener, OverscrollEffect overscrollEffect, MeasureScope measureScope, int changed) {
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.scopeHelper = scopeHelper;
        this.controller = controller;
        this.pageSpacing = pageSpacing;
        this.horizontal = horizontal;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.layoutProvider = layoutProvider;
        this.scrollListener = scrollListener;
        this.overscrollEffect = overscrollEffect;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The Composer arrives untyped through Function2 and is cast; the Integer flags argument
        // is unboxed and ignored.
        androidx.compose.runtime.Composer composer_t = (androidx.compose.runtime.Composer) composer;
        ((Integer) flags).intValue();
        // Always passes the same fixed mask to updateChangedFlags, whatever changed value the constructor
        // received.
        PagerComposables.pagerContent(this.stateHolder, this.modifier, this.scopeHelper, this.controller, this.pageSpacing, this.horizontal, this.flingBehavior, this.reverseLayout, this.layoutProvider, this.scrollListener, this.overscrollEffect, this.measureScope, composer_t, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
