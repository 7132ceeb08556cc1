package app.ui

import com.brivotor.core.App
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dispatches on kind; scope and viewModel are the case's captures. 3: the Google interstitial that
 * has loaded is shown on the current activity, in scope; null, a failed load, shows nothing.
 */
class MultiEffectLambda(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val viewModel: Any?,
) : (InterstitialAd?) -> Unit {
    override fun invoke(ad: InterstitialAd?) {
        when (kind) {
            3 -> if (ad != null) scope.launch { ad.show(App.activity) }
        }
    }
}
