package ui.screen.builder;

import androidx.compose.runtime.h3_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.u1_2;

import app.request.BaseViewModel;

import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.Stats;

import l0.k0_2;

import mu.p_2;

import app.pager.p0_2;

import yt.e0_2;

/**
 * Composable lambda that renders the template content of the given data.
 */
public final class ScreenLambda implements p_2 {

    /**
     * Arguments captured for one call of the template renderer; invoke passes them through
     * unchanged and in this order.
     */
    public final Data data;
    public final p0_2 firstState;
    public final p0_2 secondState;
    public final int pageIndex;
    public final int pageCount;
    public final BaseViewModel listener;
    public final u1_2 state;
    public final Stats stats;
    public final k0_2 navigator;

    public ScreenLambda(
            Data data,
            p0_2 firstState,
            p0_2 secondState,
            int pageIndex,
            int pageCount,
            BaseViewModel listener,
            u1_2 state,
            Stats stats,
            k0_2 navigator,
            int changed
    ) {
        // The trailing changed argument is not stored, so the renderer only ever gets the flags
        // computed in invoke.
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
        k_2 composer2 = (k_2) composer;
        ((Integer) flags).intValue();

        // The flags come from the constant 1, not from the incoming flags argument, which is only
        // unboxed.
        int updated = h3_2.a(1);

        WidgetRenderer.renderTemplateContent(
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

        // Every call returns the same shared result value.
        return e0_2.a;
    }
}
