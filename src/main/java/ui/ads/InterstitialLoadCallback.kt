/*
 * Takes the outcome of a Google interstitial load and reports it through callback: null on
 * failure, or the ad on success. Before a loaded ad is passed on, it gets an
 * InterstitialFullScreenCallback for the same view model and immersive mode, and the load time and
 * a log entry are recorded.
 */
package ui.ads

import app.menu.DateFormats as Formats
import app.menu.GlobalsViewModel
import app.menu.Prefs.preferences
import app.menu.Prefs.putPreference
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.util.logAdLoaded
import com.brivotor.core.util.logDebug
import java.util.Date

class InterstitialLoadCallback(
    private val callback: (InterstitialAd?) -> Unit,
    private val interstitial: Interstitial?,
    private val viewModel: GlobalsViewModel
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback(null)
        logDebug(adError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // This is attached before callback runs, so the showing flag is tracked even if the
        // receiver shows the ad right away.
        interstitialAd.fullScreenContentCallback = InterstitialFullScreenCallback(viewModel)
        interstitialAd.setImmersiveMode(true)
        putPreference("INTERSTITIAL_TIME_CACHE", Formats.dateTimeFormat.format(Date()), preferences)
        // When interstitial is null, the logged type is an empty string.
        logAdLoaded(0, interstitialAd.adUnitId, interstitial?.type.orEmpty())
        callback(interstitialAd)
    }
}
