/*
 * Builds ad slots in Compose for an AdUnit and creates the Android ad views that fill them.
 * AdUnitBanner combines pager page, list visibility, lifecycle and connectivity to decide whether
 * to host an ad view. It reserves a box sized from the unit's width and height and shows a
 * placeholder until a load succeeds. createAdManagerView, createMaxAdView and createNativeAdLoader
 * each take the unit id from url.huawei, falling back to TEST_AD_UNIT, set sizes or format and
 * start a load. Their listeners report back through the shared isAdLoaded MutableState and the
 * caller's callbacks.
 */
package ui.ads

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyFor
import com.brivotor.core.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.brivotor.core.App
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.calculateCellWidth
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.hasInternet
import com.brivotor.core.util.logAdLoaded
import com.brivotor.core.util.scaledDp
import app.menu.GlobalsViewModel
import app.config2.AdType2
import app.config2.getBrand
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import app.request.BaseViewModel
import app.ui.skeleton.ThemedSurface

/**
 * Fallback unit id used wherever a unit's huawei url is null or empty.
 */
private const val TEST_AD_UNIT = "ca-app-pub-3940256099942544/6300978111"
/**
 * SDK key passed to AppLovinSdk initialisation in createMaxAdView and createNativeAdLoader.
 */
private const val APPLOVIN_KEY = "YOUR_APPLOVIN_SDK_KEY"

/**
 * Renders the ad slot shown at pager page position, where currentPage is the list item index
 * checked against contentHolder. Nothing is composed unless adUnit has a type, a non-empty
 * url.huawei and a config, and the ad view itself is hosted only while online, visible and in
 * view.
 */
@Composable
fun <T> AdUnitBanner(
    adUnit: AdUnit?,
    pagerState: PagerState?,
    showDelays: Boolean,
    position: Int,
    currentPage: Int = 0,
    contentHolder: LazyListState = rememberLazyListState(),
    baseVM: BaseViewModel<T>? = null
) {
    val globalsViewModel: GlobalsViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Controls the placeholder: it turns true only when a listener reports a load with content,
    // and turns false on a failed load and on disposal.
    val isAdLoaded = remember { mutableStateOf(false) }

    // With showDelays false the ad is visible from the start. With showDelays true only the pager
    // flow can set it, so without a pager of more than one page the ad view is never hosted.
    val adVisibility = remember { mutableStateOf(!showDelays) }
    // Starts false and is written by both the list flow and the lifecycle observer, so whichever
    // writes last decides.
    val isInView = remember { mutableStateOf(false) }
    var adManagerAdView: AdManagerAdView? = remember { null }
    var maxAdView: MaxAdView? = remember { null }
    // Set by NativeAdListener; the AndroidView factory picks it before any banner view.
    val maxNativeAdView = remember { mutableStateOf<MaxNativeAdView?>(null) }
    // Kept so disposal can return the native ad to the loader's destroy.
    val nativeAd = remember { mutableStateOf<MaxAd?>(null) }
    var nativeAdLoader: MaxNativeAdLoader? = remember { null }

    // Follows the pager so the ad only shows on its own page
    ThemedSurface {
        // A null or single-page pager leaves adVisibility at its initial value.
        if (pagerState != null && pagerState.pageCount > 1) {
            LaunchedEffect(pagerState) {
                // Once isAdLoaded is true the ad stays visible on every page. For example, an ad
                // at position 2 that has loaded stays visible after a swipe to page 0, while an ad
                // that has not loaded shows only when page equals position.
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    adVisibility.value = page == position || isAdLoaded.value
                }
            }
        }
    }

    // Tracks whether the ad's list item is on screen
    ThemedSurface {
        LaunchedEffect(contentHolder) {
            // currentPage is matched against list item indices here, so the ad is in view only
            // while that list item is laid out on screen. A state that lays out no list (as when
            // the caller passes none) leaves the ad in view.
            snapshotFlow { contentHolder.layoutInfo.totalItemsCount == 0 || contentHolder.layoutInfo.visibleItemsInfo.any { it.index == currentPage } }
                .collect { isInView.value = it }
        }
    }

    ThemedSurface {
        // Keyed on the owner so a new lifecycle owner gets its own observer, and the old one is
        // removed on dispose.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // Resume sets isInView directly, without rechecking the list position, and
                    // only when adVisibility is already true.
                    Lifecycle.Event.ON_RESUME -> if (adVisibility.value) isInView.value = true
                    // Pause makes isInView false, which removes the ad view and runs its teardown.
                    Lifecycle.Event.ON_PAUSE -> isInView.value = false
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    // A missing type or url composes nothing, not even the placeholder.
    if (adUnit?.type != null && adUnit.url != null) {
        val adUrl = adUnit.url?.huawei ?: ""
        // Because an empty huawei id skips the slot here, createAdManagerView always receives a
        // non-empty id from this caller.
        if (adUrl.isNotEmpty() && adUnit.config != null) {
            val widget = adUnit.config?.widget ?: Config.Widget()
            // Width and height are used directly as dp, defaulting to 100 by 20.
            val aspectRatioWidth = adUnit.width ?: 100
            val aspectRatioHeight = adUnit.height ?: 20

            // Vertical paddings only apply when the unit has an explicit height
            Box(
                modifier = Modifier
                    .background(globalsViewModel.appColors.adBackgroundColor)
                    .padding(
                        top = scaledDp(abs((if ((adUnit.height ?: 0) > 0) widget.padding.top else 0).toInt())),
                        bottom = scaledDp(abs((if ((adUnit.height ?: 0) > 0) widget.padding.bottom else 0).toInt()))
                    )
                    .fillMaxWidth()
                    .height(aspectRatioHeight.dp),
                contentAlignment = Alignment.Center
            ) {
                // Padding comes before height in the outer modifier chain, so the slot is the
                // unit's height plus the two scaled paddings. For example, a height of 50 gives 50
                // dp of content with the top and bottom padding added around it.
                ThemedSurface(modifier = Modifier.width(aspectRatioWidth.dp).height(aspectRatioHeight.dp)) {
                    // The placeholder and the ad view can both be composed while loading, and the
                    // ad view is drawn over the placeholder.
                    if (!isAdLoaded.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LocalAppColors.current.placeholderBackground),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.ads_placeholder),
                                color = LocalAppColors.current.placeholderText,
                                fontSize = dpToSp(scaledDp(3.7f)),
                                fontFamily = fontFamilyFor("bold")
                            )
                        }
                    }

                    // When any of these turns false, this subtree leaves composition, so the
                    // DisposableEffect below runs, destroys the ad views and clears the loaded
                    // flag. Pausing the screen therefore tears the ad down, and resuming makes a
                    // new Ad Manager view that requests a new one.
                    if (hasInternet() && adVisibility.value && isInView.value) {
                        ThemedSurface(modifier = Modifier.fillMaxSize()) {
                            // Read here so the factory captures any native view already set; the
                            // factory runs only when this AndroidView enters composition.
                            val loadedNativeAdView = maxNativeAdView.value
                            // Order of choice is native view, MAX banner, existing Ad Manager
                            // view, then a new Ad Manager view that starts its own request. The
                            // empty lambdas mean only isAdLoaded reports the outcome.
                            AndroidView(
                                modifier = Modifier.fillMaxSize(),
                                factory = { context ->
                                    loadedNativeAdView ?: maxAdView ?: adManagerAdView
                                    ?: createAdManagerView(context, adUnit, isAdLoaded, {}, {})
                                        .also { adManagerAdView = it }
                                }
                            )
                            // Keyed on adUnit, so switching to another unit also runs this
                            // teardown before the effect restarts.
                            DisposableEffect(adUnit) {
                                onDispose {
                                    isAdLoaded.value = false
                                    adManagerAdView?.destroy()
                                    adManagerAdView = null
                                    maxAdView?.destroy()
                                    // The native ad is released through the loader that produced
                                    // it; with no stored ad nothing is destroyed.
                                    nativeAd.value?.let { nativeAdLoader?.destroy(it) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Creates an Ad Manager banner view, attaches a listener, sets its unit id and sizes, and requests
 * an ad unless isAdLoaded is already true. The view is returned at once, and results arrive later
 * through the listener.
 */
fun createAdManagerView(context: Context, adUnit: AdUnit, isAdLoaded: MutableState<Boolean>, onAdFailed: () -> Any?, onAdLoaded: (Int) -> Any?): AdManagerAdView {
    val adManagerView = AdManagerAdView(context)

    adManagerView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // A load that leaves the view without children is not reported, so the placeholder
            // stays.
            if (adManagerView.childCount != 0) {
                // The callback gets the served height, or 50 when adSize is null, while the log
                // records 0 in that case.
                val height = adManagerView.adSize?.height ?: 50
                onAdLoaded(height)
                isAdLoaded.value = true
                logAdLoaded(adManagerView.adSize?.height ?: 0, adUnit.url?.huawei ?: "", adUnit.type ?: "")
            }
            super.onAdLoaded()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            isAdLoaded.value = false
            onAdFailed()
            super.onAdFailedToLoad(adError)
        }
    }

    val rawUrl = adUnit.url
    if (rawUrl != null) {
        // A null or empty huawei value falls back to TEST_AD_UNIT, while a null url leaves
        // adUnitId unset and skips the request below.
        val adUnitId = if ((rawUrl.huawei ?: "").isEmpty()) {
            TEST_AD_UNIT
        } else {
            rawUrl.huawei ?: ""
        }
        adManagerView.adUnitId = adUnitId
    }

    // One to three multiSize entries become candidate sizes, each defaulting to 300 by 20 where
    // width or height is missing. With no list the unit's own size is used, and four or more
    // entries collapse to a single 300 by 20.
    when (adUnit.multiSize?.size ?: 0) {
        1 -> {
            val adSize = AdSize(
                adUnit.multiSize?.get(0)?.width ?: 300,
                adUnit.multiSize?.get(0)?.height ?: 20
            )
            adManagerView.setAdSize(adSize)
        }
        2 -> {
            val adSize1 = AdSize(
                adUnit.multiSize?.get(0)?.width ?: 300,
                adUnit.multiSize?.get(0)?.height ?: 20
            )
            val adSize2 = AdSize(
                adUnit.multiSize?.get(1)?.width ?: 300,
                adUnit.multiSize?.get(1)?.height ?: 20
            )
            adManagerView.setAdSizes(adSize1, adSize2)
        }
        3 -> {
            val adSize1 = AdSize(
                adUnit.multiSize?.get(0)?.width ?: 300,
                adUnit.multiSize?.get(0)?.height ?: 20
            )
            val adSize2 = AdSize(
                adUnit.multiSize?.get(1)?.width ?: 300,
                adUnit.multiSize?.get(1)?.height ?: 20
            )
            val adSize3 = AdSize(
                adUnit.multiSize?.get(2)?.width ?: 300,
                adUnit.multiSize?.get(2)?.height ?: 20
            )
            adManagerView.setAdSizes(adSize1, adSize2, adSize3)
        }
        // For example, width 320 with no height gives AdSize(320, 20).
        0 -> {
            val adSize = AdSize(
                adUnit.width ?: 300,
                adUnit.height ?: 20
            )
            adManagerView.setAdSize(adSize)
        }
        else -> {
            val adSize = AdSize(300, 20)
            adManagerView.setAdSize(adSize)
        }
    }

    // Prevent duplicate requests
    if (!isAdLoaded.value && adManagerView.adUnitId != null && adManagerView.adUnitId!!.isNotEmpty()) {
        // The preferences file name comes from getBrand().name, so the targeting flag is read per
        // brand.
        val prefs = App.instance.getSharedPreferences(
            "sp_${getBrand().name}",
            Context.MODE_PRIVATE
        )
        val isKvkk = prefs.getBoolean("KVKK_TARGETING_IS_ACTIVE", false)
        val requestBuilder = AdManagerAdRequest.Builder()
        // kv_size and kv_category are sent as custom targeting only when non-empty.
        adUnit.kvSize?.let { if (it.isNotEmpty()) requestBuilder.addCustomTargeting("kv_size", it) }
        adUnit.kvCategory?.let { if (it.isNotEmpty()) requestBuilder.addCustomTargeting("kv_category", it) }
        // npa=1 in the AdMob adapter's network extras asks Ad Manager for non-personalised ads when
        // the stored KVKK flag is on. The flag defaults to off when the preference is absent.
        if (isKvkk) requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
        val adRequest = requestBuilder.build()
        adManagerView.loadAd(adRequest)
    }

    return adManagerView
}

/**
 * Builds a MAX banner for the unit id, or TEST_AD_UNIT, and returns it before the SDK has
 * initialised. The listener is attached and loadAd is called only inside the initialisation
 * callback.
 */
fun createMaxAdView(context: Context, adUnit: AdUnit?, forceLog: Boolean, isAdLoaded: MutableState<Boolean>, onAdFailed: () -> Any?, onAdLoaded: (Int) -> Any?): MaxAdView {
    val rawUrl = adUnit?.url
    val adUnitId = if (rawUrl != null) {
        if ((rawUrl.huawei ?: "").isEmpty()) TEST_AD_UNIT else (rawUrl.huawei ?: "")
    } else TEST_AD_UNIT

    // The ObjectRef lets the listener reach whichever view, banner or MREC, was assigned last.
    val maxAdView = Ref.ObjectRef<MaxAdView>()
    maxAdView.element = MaxAdView(adUnitId, context)

    // Null when applovinAdType is null; null never equals the MREC name, so the default banner
    // format stays.
    val adFormat: Any? = adUnit?.applovinAdType?.let { it.huawei ?: "" }

    if (adFormat == AdType2.MREC.name) {
        // Replaces the first view, and the replaced default-format view is never given a listener
        // or loaded.
        maxAdView.element = MaxAdView(adUnitId, MaxAdFormat.MREC, context)
    }

    AppLovinSdk.getInstance(context).initialize(
        AppLovinSdkInitializationConfiguration.builder(APPLOVIN_KEY).setMediationProvider("max").build()
    ) {
        maxAdView.element.setListener(BannerAdListener(maxAdView, onAdLoaded, isAdLoaded, adUnit, onAdFailed))
        maxAdView.element.loadAd()
    }

    return maxAdView.element
}

/**
 * Creates a MAX native loader and, once the SDK has initialised, attaches a NativeAdListener that
 * fills nativeAd and nativeAdView and reports a computed width. The loader is returned so the
 * caller can later destroy the ad it produced.
 */
fun createNativeAdLoader(context: Context, adUnit: AdUnit?, forceLog: Boolean, isAdLoaded: MutableState<Boolean>, nativeAdView: MutableState<MaxNativeAdView?>, nativeAd: MutableState<MaxAd?>, onAdFailed: () -> Any?, onAdLoaded: (Int) -> Any?): MaxNativeAdLoader {
    // A null adUnit and an empty id both lead to TEST_AD_UNIT.
    val adUnitId = adUnit?.let {
        val url = it.url?.huawei ?: ""
        if (url.isNotEmpty()) url else TEST_AD_UNIT
    } ?: TEST_AD_UNIT

    val appLovinSdk = AppLovinSdk.getInstance(context)
    val configuration = AppLovinSdkInitializationConfiguration.builder(APPLOVIN_KEY)
        .setMediationProvider("max").build()
    val adLoader = MaxNativeAdLoader(adUnitId, context)

    appLovinSdk.initialize(configuration) {
        adLoader.setNativeAdListener(NativeAdListener(nativeAd, nativeAdView, isAdLoaded, adUnit, onAdLoaded, onAdFailed))
        adLoader.loadAd()
    }

    return adLoader
}

/**
 * Passes MAX banner results to the caller. A failure clears visibleState and calls the retry
 * callback; a load with content reports the ad's height and sets visibleState. All other events
 * are ignored.
 */
private class BannerAdListener(
    val adViewRef: Ref.ObjectRef<MaxAdView>,
    val onLoadedCallback: (Int) -> Any?,
    val visibleState: MutableState<Boolean>,
    val adUnit: AdUnit?,
    val onRetryCallback: () -> Any?
) : MaxAdViewAdListener {
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        visibleState.value = false
        onRetryCallback()
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Checks the view held in the ref, so the MREC replacement is the one tested, and an empty
        // view is not reported.
        if (adViewRef.element.childCount != 0) {
            val adHeight = ad.size.height
            onLoadedCallback(adHeight)
            visibleState.value = true

            val url = adUnit?.url?.huawei ?: ""
            val type = adUnit?.type ?: ""
            logAdLoaded(ad.size.height, url, type)
        }
    }
}

/**
 * Stores the loaded native ad and its view in the caller's states and reports a width derived from
 * the cell width and the media aspect ratio.
 */
private class NativeAdListener(
    val firstState: MutableState<MaxAd?>,
    val secondState: MutableState<MaxNativeAdView?>,
    val visibleState: MutableState<Boolean>,
    val adUnit: AdUnit?,
    val onLoadedCallback: (Int) -> Any?,
    val onRetryCallback: () -> Any?
) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {}

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        visibleState.value = false
        onRetryCallback()
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // The states are set without the child-view check that the banner listener applies.
        firstState.value = ad
        secondState.value = nativeAdView
        visibleState.value = true

        // Missing config, width or height default to Config(), 16 and 9. The aspect ratio is cut
        // to an Int before the zero test, so any ratio below 1, such as 0.75, keeps the plain cell
        // width. A ratio of 1.5 with a cell width of 200 gives 300.
        val cellWidth = calculateCellWidth(
            adUnit?.config ?: Config(),
            adUnit?.width ?: 16,
            adUnit?.height ?: 9
        )

        // Scales by the media aspect ratio when the ad reports one
        val adWidth = if (ad.nativeAd == null || ad.nativeAd?.mediaContentAspectRatio?.toInt() == 0)
            cellWidth.toInt()
        else
            (ad.nativeAd?.mediaContentAspectRatio?.times(cellWidth))?.toInt() ?: cellWidth.toInt()

        // This width, not a height, is what onLoadedCallback and logAdLoaded receive.
        onLoadedCallback(adWidth)

        val url = adUnit?.url?.huawei ?: ""
        val type = adUnit?.type ?: ""
        logAdLoaded(adWidth, url, type)
    }
}
