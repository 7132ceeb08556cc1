/*
 * Builds the Android view for an ad slot, chosen by the unit's type. The three outcomes are an
 * AppLovin native loader, an AppLovin MaxAdView, or an ad manager view. Each created loader or
 * view is written into its matching ref, so code holding the same refs can reach it later. Every
 * path passes a DelegatingAction over the view model with 5, and an AdCallbackHandler in case 0
 * that writes reported heights into adHeightState.
 */
package ui.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.compat.DelegatingAction
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.brivotor.core.domain.model.AdUnit
import app.config2.AdType2
import kotlin.jvm.internal.Ref
import app.request.BaseViewModel
import ui.ads.createAdManagerView as createAdManagerAdView

class NativeAdViewFactory(
    val adUnit: AdUnit,
    val nativeLoaderRef: Ref.ObjectRef<MaxNativeAdLoader?>,
    val adLoadedState: MutableState<Boolean>,
    val nativeAdViewState: MutableState<MaxNativeAdView?>,
    val maxAdState: MutableState<MaxAd?>,
    val maxViewRef: Ref.ObjectRef<MaxAdView?>,
    val adManagerViewRef: Ref.ObjectRef<AdManagerAdView?>,
    val viewModel: BaseViewModel<*>,
    val adHeightState: MutableState<Dp>,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val unit = adUnit
        val type = unit.type
        // Any type containing "_APPLOVIN" takes an AppLovin branch. A null type, or any other
        // type, falls through to the ad manager view.
        if (type != null && type.contains("_APPLOVIN")) {
            val applovinAdType = unit.applovinAdType
            // The unit counts as native only when applovinAdType's huawei value equals
            // AdType2.NATIVE.name. A null applovinAdType or a null huawei value means not native.
            val isNative = if (applovinAdType != null) {
                (applovinAdType.huawei ?: "") == AdType2.NATIVE.name
            } else {
                false
            }
            if (isNative) {
                val loader = createNativeAdLoader(
                    context, unit, true, adLoadedState, nativeAdViewState, maxAdState,
                    DelegatingAction(viewModel, 5), AdCallbackHandler(adHeightState, 0)
                )
                nativeLoaderRef.element = loader
                // If the native view state is already filled when the factory runs, that view is
                // returned instead of the placeholder.
                val nativeAdView = nativeAdViewState.value
                if (nativeAdView != null) {
                    return nativeAdView
                }
                // Empty, zero-height holder until the native ad view is available
                val placeholder: View = RelativeLayout(context)
                // A width of -1 is MATCH_PARENT and the height is 0, so the holder takes the full
                // width but no vertical space.
                placeholder.layoutParams = ViewGroup.LayoutParams(-1, 0)
                return placeholder
            }
            val maxAdView = createMaxAdView(
                context, unit, true, adLoadedState, DelegatingAction(viewModel, 5), AdCallbackHandler(adHeightState, 0)
            )
            maxViewRef.element = maxAdView
            // createMaxAdView may return null. In that case the ref holds null and an empty
            // RelativeLayout is returned so AndroidView still gets a view.
            return maxAdView ?: RelativeLayout(context)
        }
        val adManagerAdView = createAdManagerAdView(
            context, unit, adLoadedState, DelegatingAction(viewModel, 5), AdCallbackHandler(adHeightState, 0)
        )
        adManagerViewRef.element = adManagerAdView
        return adManagerAdView
    }
}
