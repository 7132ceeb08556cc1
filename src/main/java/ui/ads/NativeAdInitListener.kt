/*
 * Native-ad counterpart of the banner setup, run once the AppLovin SDK is initialized. The loader
 * is passed in directly, and the ad unit id is checked as a separate parameter rather than read
 * from a view. A NativeAdListener is built from the two caller flags, visibleState, the unit and
 * both callbacks. Loading again happens only while visibleState is false.
 */
package ui.ads

import android.content.Context
import androidx.compose.runtime.MutableState
import app.config2.getBrand
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.brivotor.core.App
import com.brivotor.core.domain.model.AdUnit

class NativeAdInitListener(
    val loader: MaxNativeAdLoader,
    val adUnit: AdUnit?,
    val visibleState: MutableState<Boolean>,
    val adUnitId: String,
    val autoRefresh: Boolean,
    val firstState: MutableState<Boolean>,
    val secondState: MutableState<Boolean>,
    val onLoadedCallback: (Boolean) -> Unit,
    val onRetryCallback: () -> Unit,
) : AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(finder: AppLovinSdkConfiguration) {
        val listener = NativeAdListener(
            firstState,
            secondState,
            visibleState,
            adUnit,
            onLoadedCallback,
            onRetryCallback
        )

        loader.setNativeAdListener(listener)

        loader.setExtraParameter("adaptive_banner", "true")

        // A unit width replaces 320 and a unit height replaces 50. Without the unit, the banner
        // defaults apply.
        adUnit?.width
            ?.let { loader.setLocalExtraParameter("adaptive_banner_width", it) }
            ?: loader.setLocalExtraParameter("adaptive_banner_width", 320)

        adUnit?.height
            ?.let { loader.setLocalExtraParameter("adaptive_banner_height", it) }
            ?: loader.setLocalExtraParameter("adaptive_banner_height", 50)

        if (!visibleState.value && adUnitId.isNotEmpty()) {
            if (adUnit != null) {

                // Unlike the banner version, values are typed Any?, but only non-empty strings and
                // npa "1" are ever added.
                val targeting = mutableMapOf<String, Any?>()

                if (!adUnit.kvSize.isNullOrEmpty()) {
                    targeting["kv_size"] = adUnit.kvSize
                }

                if (!adUnit.kvCategory.isNullOrEmpty()) {
                    targeting["kv_category"] = adUnit.kvCategory
                }

                val sp = App.instance
                    .getSharedPreferences("sp_${getBrand().name}", Context.MODE_PRIVATE)
                if (sp.getBoolean("KVKK_TARGETING_IS_ACTIVE", false)) {
                    targeting["npa"] = "1"
                }

                if (targeting.isNotEmpty()) {
                    loader.setLocalExtraParameter("custom_targeting", targeting)
                }
            }

            // In the no-refresh case only the pause parameter is set; auto refresh is not stopped
            // explicitly as it is for banners.
            if (autoRefresh) {
                loader.setExtraParameter(
                    "ad_refresh_seconds",
                    "30"
                )
            } else {
                loader.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            }

            // Load errors are printed and swallowed, so the effect that started the SDK is not
            // interrupted.
            try {
                loader.loadAd()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
