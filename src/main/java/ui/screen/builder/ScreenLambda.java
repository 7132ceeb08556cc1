/*
 * Holds the nine arguments for one WidgetRendererKt.renderTemplateContent call and performs that
 * call when invoked with a Composer. This lets rendering be rerun with the same data, pager
 * states, page values, view model, mutable state, stats and list state. The Integer passed to
 * invoke is unboxed but does not reach the call.
 */
package ui.screen.builder;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.request.BaseViewModel;

import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.Stats;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;

/**
 * Composable lambda that renders the template content of the given data.
 */
public final class ScreenLambda implements Function2 {

    public final Data data;
    public final PagerState firstState;
    public final PagerState secondState;
    /**
     * pageIndex and pageCount are passed on unchanged, and nothing here checks that the index is
     * below the count.
     */
    public final int pageIndex;
    public final int pageCount;
    public final BaseViewModel listener;
    /**
     * Because the field is final, every invoke hands the same MutableState instance to
     * renderTemplateContent, so a value written during one render is the one the next render
     * reads.
     */
    public final MutableState state;
    public final Stats stats;
    public final LazyListState navigator;

    public ScreenLambda(
            Data data,
            PagerState firstState,
            PagerState secondState,
            int pageIndex,
            int pageCount,
            BaseViewModel listener,
            MutableState state,
            Stats stats,
            LazyListState navigator,
            int changed
    ) {
        this.data = data;
        this.firstState = firstState;
        this.secondState = secondState;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.listener = listener;
        this.state = state;
        this.stats = stats;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) flags).intValue();

        // The changed flags come from the constant 1 alone, whatever Integer invoke receives.
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);

        WidgetRendererKt.renderTemplateContent(
                this.data,
                this.firstState,
                this.secondState,
                this.pageIndex,
                this.pageCount,
                this.listener,
                this.state,
                this.stats,
                this.navigator,
                composer2,
                updated
        );

        return Unit.INSTANCE;
    }
}
