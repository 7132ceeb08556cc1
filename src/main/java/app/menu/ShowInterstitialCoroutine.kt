/*
 * Starts loading an interstitial ad through one of two SDKs, chosen by the configured type. Types
 * ending in _APPLOVIN go to AppLovin MAX, and every other case, including a null interstitial,
 * goes to Google Ad Manager. Both paths read the ad unit id and period from the huawei entries. A
 * path loads only when the id is non-empty, the period is positive and AppUtils allows a show for
 * that period. Targeting adds kv_size and kv_category when non-empty, plus npa=1 when the brand's
 * preference flag is on or unset.
 */
package app.menu

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.foundation.lazy.layout.m1_2
import app.config2.getBrand
import app.ui.MultiEffectLambda
import app.util.AppUtils
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brivotor.core.App
import com.brivotor.core.domain.model.Interstitial
import kotlinx.coroutines.CoroutineScope
import ui.ads.InterstitialLoadCallback
import ui.ads.MaxInterstitialListener

class ShowInterstitialCoroutine(
    private val scope: CoroutineScope,
    private val interstitial: Interstitial?,
    private val globalsViewModel: GlobalsViewModel
) {
    fun run() {
        val type = interstitial?.type
        // ignoreCase is false, so the suffix must match exactly, e.g. "X_APPLOVIN" matches but
        // "x_applovin" does not.
        if (interstitial != null && type != null && type.endsWith("_APPLOVIN", false)) {
            val adCallback = m1_2(globalsViewModel, 5)
            // Ad unit ids and periods are always taken from the Huawei entries
            val androidId = interstitial.url?.huawei.orEmpty()
            // All three conditions must hold. An exception from either check counts as false, so
            // the load is skipped instead of propagating the error. A missing period becomes 0,
            // which fails the > 0 test.
            if (androidId.isNotEmpty() && try {
                    AppUtils.shouldShowInterstitialBySeconds(interstitial.periodSec?.huawei ?: 0)
                } catch (e1: Exception) {
                    false
                } &&
                try {
                    (interstitial.periodSec?.huawei ?: 0) > 0
                } catch (e2: Exception) {
                    false
                }) {
                val activity: Activity = App.activity
                val interstitialRef = MaxInterstitialAd(androidId, activity)
                // Each setLocalExtraParameter call replaces the key's value, so all targeting goes in one map.
                val targeting = mutableMapOf<String, String?>()
                if (!interstitial.kvSize.isNullOrEmpty()) targeting["kv_size"] = interstitial.kvSize
                if (!interstitial.kvCategory.isNullOrEmpty()) targeting["kv_category"] = interstitial.kvCategory
                val preferences: SharedPreferences =
                    App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                // The flag defaults to true, so npa=1 is sent unless the preference is stored as
                // false.
                if (preferences.getBoolean("KVKK_TARGETING_IS_ACTIVE", true)) targeting["npa"] = "1"
                // The map is passed only when it has at least one entry.
                if (targeting.isNotEmpty()) interstitialRef.setLocalExtraParameter("custom_targeting", targeting)
                interstitialRef.setListener(
                    MaxInterstitialListener(
                        interstitialRef,
                        interstitial,
                        adCallback,
                        globalsViewModel
                    )
                )
                // The listener is set first, so the load's outcome reaches
                // MaxInterstitialListener.
                interstitialRef.loadAd()
            }
        } else {
            // A null interstitial also lands here, but then the id is empty and nothing loads.
            val loadCallback = MultiEffectLambda(3, scope, globalsViewModel)
            val androidId = interstitial?.url?.huawei.orEmpty()
            if (androidId.isNotEmpty() && try {
                    AppUtils.shouldShowInterstitialBySeconds(interstitial?.periodSec?.huawei ?: 0)
                } catch (e1: Exception) {
                    false
                } &&
                try {
                    (interstitial?.periodSec?.huawei ?: 0) > 0
                } catch (e2: Exception) {
                    false
                }
            ) {
                val builder = AdManagerAdRequest.Builder()
                // orEmpty makes null and "" both skip the kv_size key. The same applies to
                // kv_category below.
                if (interstitial?.kvSize.orEmpty()
                        .isNotEmpty()
                ) interstitial?.kvSize?.let { builder.addCustomTargeting("kv_size", it) }
                if (interstitial?.kvCategory.orEmpty()
                        .isNotEmpty()
                ) interstitial?.kvCategory?.let { builder.addCustomTargeting("kv_category", it) }
                val preferences: SharedPreferences =
                    App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                // On this path npa goes into an AdMob network extras bundle instead of custom
                // targeting.
                if (preferences.getBoolean("KVKK_TARGETING_IS_ACTIVE", true)) builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
                val request = builder.build()
                // The ad is loaded against the current App.activity. InterstitialLoadCallback
                // receives the result and the MultiEffectLambda built above.
                InterstitialAd.load(
                    App.activity,
                    androidId,
                    request,
                    InterstitialLoadCallback(loadCallback, interstitial, globalsViewModel)
                )
            }
        }
    }
}
