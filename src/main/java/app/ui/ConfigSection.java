/*
 * Composable body that draws the first group of live-score widgets from a stored view model,
 * Config and list. The Int argument to invoke is unboxed but not read. updateChangedFlags is given
 * the constant 1 rather than any stored value.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

import java.util.List;

public final class ConfigSection implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Config config;
    public final List list;
    public final LiveScoreViewModel viewModel;

    public ConfigSection(LiveScoreViewModel liveScoreViewModel, Config config, List list, int changed, int kind) {
        this.kind = kind;
        this.viewModel = liveScoreViewModel;
        this.config = config;
        this.list = list;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // showFirstScoreWidgets takes the flags first and the list last, which is a
                // different order from the constructor's parameters.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveScoreViewModel liveScoreViewModel = this.viewModel;
                LiveScoreWidgetsKt.showFirstScoreWidgets(flags, composer, this.config, liveScoreViewModel, this.list);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, and it makes the same call with the same arguments
            // as kind 0.
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveScoreViewModel liveScoreViewModel2 = this.viewModel;
                LiveScoreWidgetsKt.showFirstScoreWidgets(flags2, composer, this.config, liveScoreViewModel2, this.list);
                return Unit.INSTANCE;
        }
    }
}
