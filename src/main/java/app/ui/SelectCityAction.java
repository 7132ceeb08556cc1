/*
 * Applies a chosen city the same way CitySearchAction does, but sends no analytics event. It
 * stores the city in shared state, gives its id, or the fallback when the city or its id is null,
 * to the prayer-time and then the weather view model, logs the stored name, and clears loading.
 * Because the state is written first, the debug log shows the city just set, or the text "null".
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.home.viewmodel.PrayTimeViewModel;
import app.home.viewmodel.WeatherViewModel;
import com.brivotor.core.domain.model.InfoBar;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;

public final class SelectCityAction implements kotlin.jvm.functions.Function0 {
    public final InfoBar.CityList city;
    public final PrayTimeViewModel cityIdSetter;
    public final MutableState loadingState;
    public final WeatherViewModel plateCodeSetter;
    public final MutableState selectedCityState;

    public SelectCityAction(InfoBar.CityList cityList, PrayTimeViewModel prayTimeViewModel, WeatherViewModel weatherViewModel, MutableState loadingState, MutableState selectedCityState) {
        this.city = cityList;
        this.cityIdSetter = prayTimeViewModel;
        this.plateCodeSetter = weatherViewModel;
        this.loadingState = loadingState;
        this.selectedCityState = selectedCityState;
    }

    @Override
    public final Object invoke() {
        Integer id;
        Integer id2;
        Integer id3;
        Integer id4;
        MutableState selectedCityState = this.selectedCityState;
        InfoBar.CityList cityList = this.city;
        selectedCityState.setValue(cityList);
        // 34 is the fallback city id when none is selected
        if (cityList != null && (id4 = cityList.getId()) != null) {
            id = id4;
        } else {
            id = 34;
        }
        this.cityIdSetter.selectCity(id.intValue());
        // The id is resolved again by the same rule, so both view models get the same number as
        // long as getId() returns the same result on each call.
        if (cityList != null && (id3 = cityList.getId()) != null) {
            id2 = id3;
        } else {
            id2 = 34;
        }
        this.plateCodeSetter.setCityId(id2.intValue());
        // Reads back the state just written rather than the field, so the log reflects what the
        // state holds.
        InfoBar.CityList cityList2 = (InfoBar.CityList) selectedCityState.getValue();
        String name = cityList2 != null ? cityList2.getName() : null;
        CommonKt.logDebug(String.valueOf(name));
        // Loading is cleared right after both view-model calls return.
        this.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
