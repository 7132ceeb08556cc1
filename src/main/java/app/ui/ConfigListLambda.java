/*
 * Holds the inputs for one weather-details draw: a WeatherViewModel, an icon list and a Config.
 * Each time it is invoked with a Composer, it hands them to showWeatherDetails in the same order
 * the constructor takes them. The second argument must be an Integer, or the cast fails before
 * anything is drawn.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.home.viewmodel.WeatherViewModel;

import java.util.List;

public final class ConfigListLambda implements Function2 {
    public final WeatherViewModel config;
    public final int changed;
    public final Config displayState;
    public final List icon;

    public ConfigListLambda(WeatherViewModel config, List icon, Config displayState, int changed) {
        this.config = config;
        this.icon = icon;
        this.displayState = displayState;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object bits) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) bits).intValue();
        // ORs 1 into the caller's flags before updateChangedFlags; the other bits come from the
        // stored changed value.
        TemplateInfoBarKt.showWeatherDetails(
                this.config,
                this.icon,
                this.displayState,
                composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
        );
        return Unit.INSTANCE;
    }
}
