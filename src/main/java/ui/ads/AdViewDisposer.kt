/*
 * Serves as the result of a disposable effect. On dispose it clears both the local and view-model
 * loading flags, then destroys whichever ad views and native loader the refs hold at that moment.
 */
package ui.ads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.request.BaseViewModel
import kotlin.jvm.internal.Ref

/**
 * Cleans up native loaders and related ad views
 * when the effect leaves the composition.
 */
class AdViewDisposer(
    val loadingState: MutableState<Boolean>,
    val controller: BaseViewModel<*>,
    val adManagerViewRef: Ref.ObjectRef<AdManagerAdView?>,
    val maxViewRef: Ref.ObjectRef<MaxAdView?>,
    val nativeAdState: MutableState<MaxAd?>,
    val nativeLoaderRef: Ref.ObjectRef<MaxNativeAdLoader?>,
) : DisposableEffectResult {

    override fun dispose() {
        loadingState.value = false
        controller.setLoading(false)

        adManagerViewRef.element?.destroy()
        maxViewRef.element?.destroy()

        // The current native ad is passed to the loader's destroy before the loader itself is
        // destroyed, so the ad is released while its loader still exists.
        if (nativeAdState.value != null) {
            nativeLoaderRef.element?.destroy(nativeAdState.value)
        }

        nativeLoaderRef.element?.destroy()
    }
}
