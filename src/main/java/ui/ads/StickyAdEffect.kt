/*
 * Watches the pager's current page. Whenever it moves off requestId, it hides the sticky ad,
 * clears the view model's loading flag and destroys any ad views held in the refs.
 */
package ui.ads

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.request.BaseViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.jvm.internal.Ref

suspend fun StickyAdEffect(
    pagerState: PagerState, requestId: Int, visibleState: MutableState<Boolean>,
    adFlow: BaseViewModel<*>, adManagerView: Ref.ObjectRef<AdManagerAdView?>, adView: Ref.ObjectRef<MaxAdView?>,
    maxAd: MutableState<MaxAd?>, nativeAdLoader: Ref.ObjectRef<MaxNativeAdLoader?>
) {
    // snapshotFlow emits only when currentPage changes, and collect never ends on its own, so this
    // suspends until its coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        when (page) {
            requestId -> {}
            else -> {
                // Leaving the ad's page releases every loaded ad view
                visibleState.value = false
                adFlow.setLoading(false)
                adManagerView.element?.destroy()
                adView.element?.destroy()
                // The loaded native ad is destroyed through the loader only when it is non-null,
                // and the loader itself is destroyed after that.
                if (maxAd.value != null) nativeAdLoader.element?.destroy(maxAd.value)
                nativeAdLoader.element?.destroy()
            }
        }
    }
}
