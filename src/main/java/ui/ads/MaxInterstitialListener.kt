/*
 * Handles AppLovin MAX interstitial events for a single ad. A successful load records the time
 * under INTERSTITIAL_TIME_CACHE, logs, and hands the ad to callback. A load or display failure
 * hands over null instead. Display and hide toggle the shared isFullScreenAdShowing flag, and
 * hiding also refreshes the stored time.
 */
package ui.ads

import app.menu.DateFormats as Formats
import app.menu.GlobalsViewModel
import app.menu.Prefs.preferences
import app.menu.Prefs.putPreference
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.util.logAdLoaded
import com.brivotor.core.util.logDebug
import java.util.Date

class MaxInterstitialListener(
    private val interstitialAd: MaxInterstitialAd, private val interstitial: Interstitial?,
    private val callback: (MaxInterstitialAd?) -> Unit, private val viewModel: GlobalsViewModel
) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        putPreference("INTERSTITIAL_TIME_CACHE", Formats.dateTimeFormat.format(Date()), preferences)
        logAdLoaded(
            0,
            url = interstitialAd.adUnitId,
            type = interstitial?.type.orEmpty()
        )
        // The callback gets the MaxInterstitialAd this listener was built with, not the maxAd
        // argument.
        callback(interstitialAd)
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
        callback(null)
        logDebug(error.message)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        viewModel.adState.isFullScreenAdShowing.value = true
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        viewModel.adState.isFullScreenAdShowing.value = false
        // A failed display clears the flag and also reports null, so a show attempt that fails
        // does not leave the flag set.
        callback(null)
        logDebug(error.message)
    }

    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdHidden(maxAd: MaxAd) {
        viewModel.adState.isFullScreenAdShowing.value = false
        putPreference("INTERSTITIAL_TIME_CACHE", Formats.dateTimeFormat.format(Date()), preferences)
    }
}
