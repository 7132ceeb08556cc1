/*
 * Holds the arguments of one PagerComposables.pagerLayout call and replays that call with
 * whichever Composer invoke receives. The constructor stores every value unchanged, invoke adjusts
 * only the change mask before forwarding, and invoke always returns Unit.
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

public final class PagerLayoutComposable implements Function2 
{
    
    /**
     * Held by reference, so a replay sees any change made to this state object since the lambda
     * was built.
     */
    public final PagerState pagerState;
    public final Modifier modifier;
    public final RowScopeHelper scopeHelper;
    public final PagerController controller;
    public final int pageCount;
    public final float pageSpacing;
    public final Alignment.Vertical vertical;
    public final FlingBehavior flingBehavior;
    public final boolean reverseLayout;
    public final PagerLayoutProvider layoutProvider;
    public final ScrollConfig.Listener scrollListener;
    public final OverscrollEffect overscrollEffect;
    public final MeasureScope measureScope;
    /**
     * Change mask captured with the arguments. invoke sets a bit on a local copy, so the field
     * keeps its original value across replays.
     */
    public final int changed;
    public final int defaultFlags;

    public PagerLayoutComposable(PagerState pagerState, Modifier modifier, RowScopeHelper scopeHelper, PagerController controller, int pageCount, float pageSpacing, Alignment.Vertical vertical, FlingBehavior flingBehavior, boolean reverseLayout, PagerLayoutProvider layoutProvider, ScrollConfig.Listener scrollListener, OverscrollEffect overscrollEffect, MeasureScope measureScope, int changed, int defaultFlags) 
    {
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.scopeHelper = scopeHelper;
        this.controller = controller;
        this.pageCount = pageCount;
        this.pageSpacing = pageSpacing;
        this.vertical = vertical;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.layoutProvider = layoutProvider;
        this.scrollListener = scrollListener;
        this.overscrollEffect = overscrollEffect;
        this.measureScope = measureScope;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) 
    {
        // The Composer arrives untyped through Function2 and is cast; the Integer flags argument
        // is unboxed and ignored, so only the captured masks matter.
        androidx.compose.runtime.Composer composer_t = (androidx.compose.runtime.Composer) composer;
        ((Integer) flags).intValue();
        // Bit 0 is forced on in the captured change mask before it goes through updateChangedFlags.
        // defaultFlags is passed exactly as captured, without going through updateChangedFlags.
        int changed = this.changed | 1;
        MeasureScope measureScope = this.measureScope;
        int defaultFlags = this.defaultFlags;
        // Arguments follow the constructor's order, with the new Composer placed after
        // measureScope and the two masks last.
        PagerComposables.pagerLayout(this.pagerState, this.modifier, this.scopeHelper, this.controller, this.pageCount, this.pageSpacing, this.vertical, this.flingBehavior, this.reverseLayout, this.layoutProvider, this.scrollListener, this.overscrollEffect, measureScope, composer_t, RecomposeScopeImplKt.updateChangedFlags(changed), defaultFlags);
        return Unit.INSTANCE;
    }
}
