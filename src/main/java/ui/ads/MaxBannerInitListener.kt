/*
 * Configures and starts a MAX banner once the AppLovin SDK reports that it is initialized. The
 * view is taken from adViewRef, which must be non-null or the !! throws. It then gets a
 * BannerAdListener that shares the same ref, state and callbacks, and is given adaptive sizing.
 * Targeting, refresh settings and the load happen only while visibleState is false and the view
 * has a non-empty ad unit id.
 */
package ui.ads

import android.content.Context
import androidx.compose.runtime.MutableState
import app.config2.getBrand
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.brivotor.core.App
import com.brivotor.core.domain.model.AdUnit
import kotlin.jvm.internal.Ref

class MaxBannerInitListener(
    val adViewRef: Ref.ObjectRef<MaxAdView?>,
    val adUnit: AdUnit?,
    val visibleState: MutableState<Boolean>,
    val refreshEnabled: Boolean,
    val onLoadedCallback: (Boolean) -> Unit,
    val onRetryCallback: () -> Unit,
    ) : AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(finder: AppLovinSdkConfiguration) {
        val gate = adViewRef.element!!

        gate.setListener(
            BannerAdListener(
                adViewRef,
                onLoadedCallback,
                visibleState,
                adUnit,
                onRetryCallback
            )
        )

        // Adaptive banner size from the ad unit, 320x50 by default
        gate.setExtraParameter("adaptive_banner", "true")
        adUnit?.width
            ?.let { gate.setLocalExtraParameter("adaptive_banner_width", it) }
            ?: gate.setLocalExtraParameter("adaptive_banner_width", 320)

        adUnit?.height
            ?.let { gate.setLocalExtraParameter("adaptive_banner_height", it) }
            ?: gate.setLocalExtraParameter("adaptive_banner_height", 50)

        if (!visibleState.value && gate.adUnitId?.isNotEmpty() == true) {
            if (adUnit != null) {

                // The map holds only keys with non-empty values, plus npa set to "1" when the
                // stored flag is on. An empty map is not sent at all.
                val targeting = mutableMapOf<String, String?>()
                if (!adUnit.kvSize.isNullOrEmpty()) {
                    targeting["kv_size"] = adUnit.kvSize
                }

                if (!adUnit.kvCategory.isNullOrEmpty()) {
                    targeting["kv_category"] = adUnit.kvCategory
                }

                // The preference file name depends on the current brand, so each brand reads its
                // own flag, which defaults to false.
                val sp = App.instance.getSharedPreferences("sp_${getBrand().name}", Context.MODE_PRIVATE)
                if (sp.getBoolean("KVKK_TARGETING_IS_ACTIVE", false)) {
                    targeting["npa"] = "1"
                }
                if (targeting.isNotEmpty()) {
                    gate.setLocalExtraParameter("custom_targeting", targeting)
                }
            }

            // With refresh enabled the banner requests a 30 second refresh. Otherwise pausing is
            // allowed immediately and auto refresh is stopped.
            if (refreshEnabled) {
                gate.setExtraParameter(
                    "ad_refresh_seconds",
                    "30"
                )
            } else {
                gate.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                gate.stopAutoRefresh()
            }

            // A failing load is only printed, so the caller continues without an ad.
            try {
                gate.loadAd()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
