/*
 * On every resume it reads the saved prayer-time city id from the brand-specific shared
 * preferences and hands it to both the prayer-time and weather view models, but only to a model
 * whose current city differs. The variant flag picks how a failed read is handled: variant 0 lets
 * the exception escape, while any other value falls back to city 34.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config2.getBrand
import app.home.viewmodel.PrayTimeViewModel
import app.home.viewmodel.WeatherViewModel
import com.brivotor.core.App

class CityPreferenceObserver(
    private val viewModel: PrayTimeViewModel,
    private val weatherViewModel: WeatherViewModel,
    private val variant: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Both branches read the same key with the same default, so they differ only in what
            // happens when the read throws.
            val newCityId = if (variant == 0) {
                val prefs = App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                prefs.getInt("PRAY_TIME_CITY_ID", 34)
            } else {
                // Falls back to the default city when the preference can't be read
                try {
                    val prefs = App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                    prefs.getInt("PRAY_TIME_CITY_ID", 34)
                } catch (e: Exception) {
                    34
                }
            }
            
            // Eğer view model'deki ID ile sharedpreferences'taki farklıysa güncelle
            if (viewModel.cityId.value != newCityId) {
                viewModel.setCityId(newCityId)
            }
            if (weatherViewModel.cityId.value != newCityId) {
                // The trigger is assigned before setCityId so the model already holds it when the
                // new id arrives.
                weatherViewModel.loadTrigger = 4
                weatherViewModel.setCityId(newCityId)
            }
        }
    }
}
