package app.ui

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.MagnifierElement
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.domain.model.Url
import navigation.ContentPageLambda
import navigation.PageSingletons
import ui.ads.AdLoadListener
import viewmodel.LifecycleTracker
import java.util.ArrayList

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
            0 -> {
                val effectScope = arg as DisposableEffectScope
                val tracker = second as LifecycleTracker
                val observer = LifecycleObserverLambda(tracker)
                val owner = first as LifecycleOwner
                owner.lifecycle.a(observer)
                // Kind 0 is the only branch returning the disposable built from the same tracker,
                // owner and observer; the other branches return Unit except kinds 1 and 4.
                return LifecycleDisposable(tracker, owner, observer)
            }
            1 -> {
                val sourceCenter = arg as Function0<*>
                val fallback: Any = Modifier
                val center = c1.f2_2(0, sourceCenter)
                val density = first as t3.c_2
                val sizeState = second as MutableState<*>
                val onSizeChanged = SizeChangeLambda(1, density, sizeState)
                // Throws when the check fails, so this branch never yields the plain Modifier
                // fallback.
                if (!d0.z0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // API 28 takes one factory; every later level takes the other.
                val factory: d0.s1_2 = if (Build.VERSION.SDK_INT == 28) d0.t1_2.a else d0.u1_2.a
                return if (d0.z0_2.a()) MagnifierElement(center, onSizeChanged, factory) else fallback
            }
            2 -> {
                val placeable = arg as androidx.compose.ui.layout.z_2?
                var mainSize = 0
                val crossSize: Int
                if (placeable != null) {
                    val policy: j0.g0_2 = second as j0.h0_2
                    mainSize = policy.d(placeable)
                    crossSize = policy.c(placeable)
                } else {
                    crossSize = 0
                }
                // Both sizes are packed into one value before being wrapped.
                val packedSize = y.h_2.a(mainSize, crossSize)
                val size = y.h_2(packedSize)
                val holder = first as j0.e0_2
                holder.f = size
                holder.c = placeable
            }
            3 -> {
                val scope = arg as androidx.compose.ui.layout.Placeable.PlacementScope
                val node = first as j0.a1_2
                val offset = node.p.invoke(scope).a
                val rtlAware = node.q
                val placeable = second as androidx.compose.ui.layout.z_2
                // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
                if (rtlAware) {
                    // rtlAware picks x; otherwise H receives a null argument and the fixed 12.
                    androidx.compose.ui.layout.z_2.a_2.x(
                        scope,
                        placeable,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt(),
                    )
                } else {
                    androidx.compose.ui.layout.z_2.a_2.H(
                        scope,
                        placeable,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt(),
                        null,
                        12,
                    )
                }
            }
            4 -> {
                val context = arg as Context
                val callback = CallbackLambda(8)
                val unit = first as AdUnit
                val isLoaded = second as MutableState<Boolean>
                val view = NativeAdView(context)
                // -1 is MATCH_PARENT, so both the ad view and its media view fill their parent.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val mediaView = MediaView(context)
                mediaView.layoutParams = ViewGroup.LayoutParams(-1, -1)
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
                        .forCustomFormatAd("12337957", com.applovin.impl.n9_2(mediaView, context, view), null)
                        .withAdListener(AdLoadListener(isLoaded, unit, callback))
                        .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                    loader.loadAd(AdManagerAdRequest.Builder().build())
                }
                return view
            }
            5 -> {
                val scope = arg as androidx.compose.ui.layout.Placeable.PlacementScope
                val list = second as ArrayList<*>
                val placeAll = androidx.compose.foundation.lazy.layout.m1_2(list, 10)
                // The flag is true only while the list's items are placed.
                scope.b = true
                placeAll.invoke(scope)
                scope.b = false
                (first as MutableState<*>).value
            }
            // Invokes first, then second, with the same argument.
            6 -> {
                (first as Function1<Any?, Any?>).invoke(arg)
                (second as Function1<Any?, Any?>).invoke(arg)
            }
            else -> {
                val builder = arg as z7.r_2
                val pagerState = first as n0.p0_2?
                if (pagerState != null) {
                    a8.u_2.a(builder, "BlankPage", PageSingletons.blankPage)
                }
                val content = second as s1.d_2
                val contentPage = ContentPageLambda(pagerState, content)
                a8.u_2.a(builder, "ContentPage", s1.d_2(178615197, contentPage, true))
            }
        }
        return Unit
    }
}
