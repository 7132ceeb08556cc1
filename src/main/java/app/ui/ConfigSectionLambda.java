/*
 * Captures the four inputs of the cities widget and the caller's flags, and draws the widget again
 * through InfoBarComposables.CitiesWidget each time it is invoked with a Composer. The same
 * selectedState instance is passed on every invocation, together with the config and both view
 * models held since construction.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.home.viewmodel.HomeStateViewModel;
import app.home.viewmodel.PrayTimeViewModel;

public final class ConfigSectionLambda implements Function2 {
    public final Config config;
    public final HomeStateViewModel homeState;
    public final PrayTimeViewModel viewModel;
    public final MutableState selectedState;
    public final int changed;

    public ConfigSectionLambda(Config config, HomeStateViewModel homeState, PrayTimeViewModel viewModel, MutableState selectedState, int changed) {
        this.config = config;
        this.homeState = homeState;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object zero) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) zero).intValue();
        // The Integer argument has already been cast, which throws ClassCastException for other
        // types. Only the stored changed value, with its lowest bit set, reaches the widget.
        InfoBarComposables.CitiesWidget(config, homeState, viewModel, selectedState, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
