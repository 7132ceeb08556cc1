package app.velronix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.GlobalsViewModel;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Composable block that calls VelroNixScreenKt.VelroNixContent with the captured slider
 * values and the view model.
 */
public final class TitledModifierLambda implements Function2 {
    public final String title;
    public final PagerState pageState;
    public final int position;
    public final boolean enabled;
    public final String subtitle;
    public final GlobalsViewModel viewModel;

    public TitledModifierLambda(String title, PagerState pageState, int position, boolean enabled,
            String subtitle, GlobalsViewModel globalsViewModel, int flags) {
        this.title = title;
        this.pageState = pageState;
        this.position = position;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.viewModel = globalsViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer argument is used.
        Composer composer = (Composer) composerArg;
        // updateChangedFlags is called with the fixed value 1, so the flags never depend on the captured
        // values.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        VelroNixScreenKtKt.VelroNixContent(this.title, this.pageState, this.position, this.enabled,
                this.subtitle, this.viewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
