package app.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.domain.model.Url
import ui.ads.AdLoadListener

/**
 * Dispatches on kind; first, second and arg are cast per branch, so they must match the types that
 * kind expects or the cast throws ClassCastException.
 */
public class MultiActionLambda5(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : Function1<Any?, Any?> {

    public override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Lacks LifecycleObserverLambda and viewmodel.LifecycleTracker, which stand nowhere.
            0 -> {}
            // Lacks SizeChangeLambda and the minified c1.f2_2 and d0.*, which stand nowhere.
            1 -> {}
            // Lacks the minified j0.* and y.h_2, which stand nowhere.
            2, 3 -> {}
            4 -> {
                val context = arg as Context
                // Lacks CallbackLambda, which stands nowhere: a failed load calls nothing more.
                val callback = {}
                val unit = first as AdUnit
                val isLoaded = second as MutableState<Boolean>
                val view = NativeAdView(context)
                // Both the ad view and its media view fill their parent.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val mediaView = MediaView(context)
                mediaView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.addView(mediaView)
                // The media view is both added as a child and assigned as the ad view's media
                // view.
                view.mediaView = mediaView
                // Once isLoaded is true, the view is returned without requesting an ad.
                if (!isLoaded.value) {
                    val adContext = view.context
                    val url: Url? = unit.url
                    // The fallback id stays when url is null or its huawei id is null or empty.
                    var adUnitId = "/6499/example/native"
                    if (url != null) {
                        val huawei = url.huawei
                        var huaweiId = ""
                        val currentId = huawei ?: ""
                        url.android
                        val idEmpty = currentId.length == 0
                        val huawei1 = url.huawei
                        if (huawei1 != null) {
                            huaweiId = huawei1
                        }
                        url.android
                        // The configured id replaces the fallback only when it is not empty.
                        if (!idEmpty) {
                            adUnitId = huaweiId
                        }
                    }
                    val loader = AdLoader.Builder(adContext, adUnitId)
                        // Lacks the format's listener com.applovin.impl.n9_2, which stands nowhere.
                        .forCustomFormatAd("12337957", null, null)
                        .withAdListener(AdLoadListener(isLoaded, unit, callback))
                        .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                    loader.loadAd(AdManagerAdRequest.Builder().build())
                }
                return view
            }
            // Lacks PlacementScope's minified b, which stands nowhere.
            5 -> {}
            // Invokes first, then second, with the same argument.
            6 -> {
                (first as Function1<Any?, Any?>).invoke(arg)
                (second as Function1<Any?, Any?>).invoke(arg)
            }
            // Lacks navigation.ContentPageLambda, navigation.PageSingletons and the minified z7.r_2 and a8.u_2,
            // which stand nowhere.
            else -> {}
        }
        return Unit
    }
}
