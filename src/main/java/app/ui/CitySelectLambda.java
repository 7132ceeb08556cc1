/*
 * Selection handler for one city in a dropdown. It stores the city in shared state and closes the
 * dropdown. It then asks the view model to select the city's id, or a fixed default when the city
 * or its id is null, and logs the stored city's name.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.home.viewmodel.PrayTimeViewModel;
import com.brivotor.core.domain.model.InfoBar;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;

public final class CitySelectLambda implements kotlin.jvm.functions.Function0 {
    public final InfoBar.CityList $city;
    public final PrayTimeViewModel $presenter;
    public final MutableState $selectedCity;
    public final MutableState $expanded;

    public CitySelectLambda(InfoBar.CityList cityList, PrayTimeViewModel prayTimeViewModel, MutableState selectedCity, MutableState expanded) {
        this.$city = cityList;
        this.$presenter = prayTimeViewModel;
        this.$selectedCity = selectedCity;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // The city is stored first so that the log below reads the new value. A null city is
        // stored as is.
        this.$selectedCity.setValue(this.$city);
        this.$expanded.setValue(Boolean.FALSE);
        PrayTimeViewModel prayTimeViewModel = this.$presenter;
        InfoBar.CityList cityList = this.$city;
        // A null city and a city with a null id both lead to the default id below.
        Integer id = cityList != null ? cityList.getId() : null;
        // Falls back to city id 34 when the city or its id is missing
        prayTimeViewModel.selectCity(id != null ? id.intValue() : 34);
        InfoBar.CityList value = (InfoBar.CityList) this.$selectedCity.getValue();
        // String.valueOf writes the text "null" when there is no city or no name.
        CommonKt.logDebug(String.valueOf(value != null ? value.getName() : null));
        return Unit.INSTANCE;
    }
}
