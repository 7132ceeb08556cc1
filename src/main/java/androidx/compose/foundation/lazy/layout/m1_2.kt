package androidx.compose.foundation.lazy.layout

import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Dispatches on b; c is the case's capture. 5: the AppLovin interstitial that has loaded is shown
 * (c is the GlobalsViewModel that asked for it); null, a failed load or display, shows nothing.
 */
class m1_2(
    @JvmField val c: Any?,
    @JvmField val b: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (b) {
            5 -> (input as MaxInterstitialAd?)?.showAd()
        }
    }
}
