/*
 * Defers one of four composable calls, each taking two captured objects, behind a (Composer,
 * Integer) function. The constructor's last int picks the branch through type, and Options
 * supplies the base for the changed flags. invoke casts URL and requestPrefetch to the types that
 * branch expects and passes them on with the composer. Whoever constructs the instance must supply
 * objects that fit the chosen branch, because the casts only happen at call time.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.InfoBar;
import app.home.viewmodel.HomeStateViewModel;
import app.request.BaseViewModel;
import app.ui.skeleton.CellBadges;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code type}. */
public final class ConfigContentLambda implements kotlin.jvm.functions.Function2 {
    public final int Options;
    public final Object URL;
    public final Object requestPrefetch;
    public final int type;

    /**
     * The parameters are mapped out of order: obj goes to URL, i to Options, i2 to type and obj2
     * to requestPrefetch.
     */
    public ConfigContentLambda(Object obj, int i, int i2, Object obj2) {
        this.type = i2;
        this.URL = obj;
        this.requestPrefetch = obj2;
        this.Options = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        int i2 = this.Options;
        switch (i) {
            case 0:
                // Each branch either calls getClass or calls intValue on the Integer; either way a
                // null argument throws, and the value itself is never used.
                num.getClass();
                // Each branch recomputes flags from Options | 1; Options = 0 gives
                // updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Config config = (Config) this.requestPrefetch;
                WidgetSections.CellList((SnapshotStateList) this.URL, config, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                InfoBarComposables.WeatherInfoBar((InfoBar) this.URL, (HomeStateViewModel) this.requestPrefetch, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                s1.d_2 layoutState = (s1.d_2) this.requestPrefetch;
                w0.r_2.a((androidx.compose.ui.Modifier) this.URL, layoutState, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            // Type 3 or any other value ends up here, casting URL to CellData and requestPrefetch
            // to BaseViewModel.
            default:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                CellBadges.ExternalBadge((CellData) this.URL, (BaseViewModel) this.requestPrefetch, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
