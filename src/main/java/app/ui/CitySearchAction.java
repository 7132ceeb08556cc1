/*
 * Click handler that records a city-search analytics event, stores the chosen city in shared
 * Compose state, and passes its id to both the prayer-time and weather view models before clearing
 * the loading flag. The city may be null. In that case the analytics map carries a null search
 * term and both view models get the fallback id. The selected-city state is written before it is
 * read back for the debug log, so the log shows the value just set, or the text "null".
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.home.viewmodel.PrayTimeViewModel;
import app.home.viewmodel.WeatherViewModel;
import app.menu.KvkkStatsTracker;
import com.brivotor.core.domain.model.InfoBar;
import com.brivotor.core.util.CommonKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class CitySearchAction implements kotlin.jvm.functions.Function0 {
    public final InfoBar.CityList $city;
    public final PrayTimeViewModel $cityIdSetter;
    public final MutableState $loadingState;
    public final WeatherViewModel $plateCodeSetter;
    public final MutableState $selectedCityState;

    public CitySearchAction(InfoBar.CityList cityList, PrayTimeViewModel prayTimeViewModel, WeatherViewModel weatherViewModel, MutableState loadingState, MutableState selectedCityState) {
        this.$city = cityList;
        this.$cityIdSetter = prayTimeViewModel;
        this.$plateCodeSetter = weatherViewModel;
        this.$loadingState = loadingState;
        this.$selectedCityState = selectedCityState;
    }

    @Override
    public final Object invoke() {
        Integer id;
        Integer id2;
        Integer id3;
        Integer id4;
        InfoBar.CityList cityList = this.$city;
        // The payload is a one-entry map keyed by city_search_term. With a null city the value is
        // null; the key is still present.
        Map map = MapsKt.mapOf(new Pair<>("city_search_term", cityList != null ? cityList.getName() : null));
        CommonKt.sendAnalyticsEvent(new KvkkStatsTracker("city_search", map));
        MutableState selectedCityState = this.$selectedCityState;
        selectedCityState.setValue(cityList);
        // 34 is the fallback city id when none is selected
        if (cityList != null && (id4 = cityList.getId()) != null) {
            id = id4;
        } else {
            id = 34;
        }
        this.$cityIdSetter.selectCity(id.intValue());
        // The id is resolved a second time by the same rule, so both view models get the same
        // number as long as getId() returns the same result on each call. For example, a city
        // whose getId() returns null sends the fallback to both.
        if (cityList != null && (id3 = cityList.getId()) != null) {
            id2 = id3;
        } else {
            id2 = 34;
        }
        this.$plateCodeSetter.setCityId(id2.intValue());
        InfoBar.CityList cityList2 = (InfoBar.CityList) selectedCityState.getValue();
        CommonKt.logDebug(String.valueOf(cityList2 != null ? cityList2.getName() : null));
        // Loading is cleared right after the two view-model calls return. Nothing here waits for
        // any work those calls start.
        this.$loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
