/*
 * Holds two view models, a Config and a changed value, and uses them to draw one of two
 * composables with the Composer it receives. Type 0 draws InfoBarComposables.TodayWeather, and any
 * other type draws PlayerScreenKt3.PlayerContent. The view models are stored as plain ViewModel
 * and cast in each branch, so the caller must pass the pair that matches type.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;
import app.home.viewmodel.HomeStateViewModel;
import app.home.viewmodel.WeatherViewModel;
import app.menu.GlobalsViewModel;
import app.player.JwPlayerViewModel;
import app.player.PlayerScreenKt3;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigContentHost implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final ViewModel firstViewModel;
    public final Config config;
    public final ViewModel secondViewModel;
    public final int changed;

    /**
     * For type 0, firstViewModel must be a WeatherViewModel and secondViewModel a
     * HomeStateViewModel. For other types they must be a JwPlayerViewModel and a GlobalsViewModel,
     * or the cast in invoke throws ClassCastException.
     */
    public ConfigContentHost(ViewModel firstViewModel, Config config, ViewModel secondViewModel, int changed, int type) {
        this.type = type;
        this.firstViewModel = firstViewModel;
        this.config = config;
        this.secondViewModel = secondViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (type) {
            case 0: {
                // Both branches OR changed with 1 before updateChangedFlags, so 2 becomes 3 and 3
                // stays 3. The Integer argument is unboxed but its value is not used.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoBarComposables.TodayWeather((WeatherViewModel) this.firstViewModel, this.config, (HomeStateViewModel) this.secondViewModel, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerScreenKt3.PlayerContent((JwPlayerViewModel) this.firstViewModel, this.config, (GlobalsViewModel) this.secondViewModel, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
