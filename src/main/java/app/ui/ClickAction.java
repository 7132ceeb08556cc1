/*
 * One Function0 class serves three click handlers, chosen by kind. The fields first, second and
 * third hold that handler's arguments as untyped Objects. Kind 0 applies a Config to the home
 * screen state, kind 1 handles a navigation-menu tap, and any other kind asks a BaseViewModel to
 * refresh. The casts in invoke are the only type check, so each constructor call must pair a kind
 * with the argument types its branch expects, or the click throws ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.home.viewmodel.HomeStateViewModel;
import app.home.viewmodel.WeatherViewModel;
import androidx.compose.material.DrawerState;
import app.menu.KvkkStatsTracker;
import app.menu.DelayedCloseCoroutine;
import app.request.BaseViewModel;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.MenuItem;
import com.brivotor.core.domain.model.WeatherInfo;
import com.brivotor.core.util.CommonKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;
import java.util.Map;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kind 0: first is the HomeStateViewModel, second the Config to apply, and third
                // the WeatherViewModel whose current weather is copied over. Prayer times are
                // reset to null.
                HomeStateViewModel homeStateViewModel = (HomeStateViewModel) first;
                homeStateViewModel.getConfig().setValue((Config) second);
                homeStateViewModel.getPrayTimes().setValue(null);
                MutableState<List<WeatherInfo.Weather>> weatherList = homeStateViewModel.getWeatherList();
                WeatherInfo value = (WeatherInfo) ((WeatherViewModel) third).getWeatherState().getValue();
                // A null weather state gives a null weather list instead of a failed dereference.
                weatherList.setValue(value != null ? value.getWeather() : null);
                MutableState<Boolean> isBusy = homeStateViewModel.isBusy();
                // isBusy is written only when it is true, so a false value causes no state write.
                if (isBusy.getValue().booleanValue()) {
                    isBusy.setValue(Boolean.FALSE);
                }
                MutableState<Boolean> isRefreshing = homeStateViewModel.isRefreshing();
                // isRefreshing is toggled, not set. Each click flips it, and two clicks in a row
                // bring it back to where it started.
                isRefreshing.setValue(!isRefreshing.getValue().booleanValue());
                break;
            case 1:
                // Kind 1: first is the MenuItem, second the CoroutineScope and third the
                // DrawerState.
                MenuItem menuItem = (MenuItem) first;
                Map map = MapsKt.mapOf(new Pair<>("category_name", menuItem.getTitle()));
                CommonKt.sendAnalyticsEvent(new KvkkStatsTracker("navigation_menu", map));
                CommonKt.handleClickItem(new ClickItemData(menuItem.getTitle(), menuItem.getExternal(), null, false, false, false, null, null, null, false));
                // The drawer close is launched after the analytics event and the click handling,
                // so invoke returns before the drawer has closed.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) second, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedCloseCoroutine((DrawerState) third));
                break;
            // Other kinds: first is the BaseViewModel, second the scope and third the
            // LazyListState, with the last refresh argument fixed to true.
            default:
                ((BaseViewModel) first).refresh((kotlinx.coroutines.CoroutineScope) second, (androidx.compose.foundation.lazy.LazyListState) third, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
