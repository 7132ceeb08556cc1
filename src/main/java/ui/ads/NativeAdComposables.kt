/*
 * Shows a sticky ad for one pager page, with a close icon above it. It returns early when ads are
 * hidden globally, when the unit has no type, when the unit's path is null or empty, or when ads
 * are disabled. The loaded flag, the slot height and the created loaders and views live in
 * remembered state and refs. Three collaborators share them: the view factory, a launched effect
 * keyed on the pager state, and a disposer that runs when the slot leaves the composition.
 */
package ui.ads

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.util.isAdsEnabled
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.scaledDp
import app.ui.skeleton.ThemedSurface as AppSurface
import app.menu.GlobalsViewModel
import common.RemoteSettings.showExitButton as isStickyCloseEnabled
import kotlin.jvm.internal.Ref
import app.ui.modifier.noRippleClickable as simpleClickable
import app.ui.theme.LocalThemeColors
import com.brivotor.core.R
import app.request.BaseViewModel

/**
 * T is only carried through to the view model. The composable itself emits nothing when any
 * early-return check fails.
 */
@Composable
fun <T> showNativeAd(unit: AdUnit, viewModel: BaseViewModel<T>, page: Int, detailPagerState: PagerState) {
    val globalsViewModel: GlobalsViewModel = hiltViewModel()
    val globalState = globalsViewModel.globalState
    if (globalState.hideAds.value) return
    if (unit.type != null) {
        val adPath = unit.url?.let { it.huawei ?: "" }
        if (!adPath.isNullOrEmpty() && isAdsEnabled()) {
            // The bottom padding is scaledDp(14.9f) while the bottom bar is shown and
            // scaledDp(0.0f) otherwise.
            val bottomPadding = if (globalState.showBottomBar.value) scaledDp(14.9f) else scaledDp(0.0f)
            val adLoaded = remember { mutableStateOf(false) }
            // The slot starts at the unit's height, or 50 dp when the unit has none. The factory
            // hands adHeight to AdCallbackHandler case 0, which stores a reported Int height as
            // Dp; for example, 90 becomes 90.dp.
            val initialHeight = (unit.height ?: 50).toFloat()
            val adHeight = remember { mutableStateOf(initialHeight.dp) }
            // Filled by the native ad loader's callbacks. The factory returns this view directly
            // once it is non-null.
            val nativeAdView = remember { mutableStateOf<MaxNativeAdView?>(null) }
            // Shared with the ad callbacks, which store the created loaders and views here
            val nativeAdLoader = Ref.ObjectRef<MaxNativeAdLoader?>()
            nativeAdLoader.element = remember<MaxNativeAdLoader?> { null }
            val maxAdView = Ref.ObjectRef<MaxAdView?>()
            maxAdView.element = remember<MaxAdView?> { null }
            val adManagerAdView = Ref.ObjectRef<AdManagerAdView?>()
            adManagerAdView.element = remember<AdManagerAdView?> { null }
            // The last MaxAd delivered to the native loader, shared with the effect and the
            // disposer.
            val maxAd = remember { mutableStateOf<MaxAd?>(null) }
            AppSurface {
                // Keyed on detailPagerState, so the effect restarts only when a different pager
                // state is passed in. StickyAdEffect receives the page index together with every
                // ad handle.
                LaunchedEffect(detailPagerState) {
                    StickyAdEffect(
                        detailPagerState, page, adLoaded, viewModel, adManagerAdView, maxAdView, maxAd, nativeAdLoader
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(bottom = bottomPadding),
                contentAlignment = Alignment.Center,
            ) {
                // Before the ad loads the slot is transparent; afterwards it takes the theme's
                // sticky background.
                val adVisible = adLoaded.value
                val stickyBackground = LocalThemeColors.current.stickyAdBackground
                AppSurface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(adHeight.value)
                        .background(if (!adVisible) Color.Transparent else stickyBackground, RectangleShape),
                ) {
                    // Keyed on Unit, so the disposer is created once when the slot enters the
                    // composition. Its dispose runs when the slot leaves, with the same refs the
                    // factory fills.
                    DisposableEffect(Unit) {
                        AdViewDisposer(adLoaded, viewModel, adManagerAdView, maxAdView, maxAd, nativeAdLoader)
                    }
                    // A new factory object is built on each recomposition, but AndroidView calls
                    // its factory only once, when it first creates the view.
                    val factory = NativeAdViewFactory(
                        unit, nativeAdLoader, adLoaded, nativeAdView, maxAd, maxAdView, adManagerAdView, viewModel, adHeight
                    )
                    // Remembered, so AndroidView keeps one update instance until globalsViewModel,
                    // viewModel or unit changes. The view shows only while an ad is loaded and ads
                    // are not hidden.
                    val update = remember(globalsViewModel, viewModel, unit) {
                        { view: View ->
                            view.visibility = if (adLoaded.value && !globalState.hideAds.value) View.VISIBLE else View.GONE
                        }
                    }
                    AndroidView(factory = factory, update = update)
                }
                AppSurface(modifier = Modifier.align(Alignment.TopStart)) {
                    // The close icon needs three things: a loaded ad, the remote
                    // isStickyCloseEnabled setting, and ads not hidden globally.
                    if (adLoaded.value && isStickyCloseEnabled && !globalState.hideAds.value) {
                        val darkTheme = isDarkTheme()
                        // The light icon is used outside dark theme and the dark icon inside it.
                        val painter = painterResource(
                            if (!darkTheme) R.drawable.svg_sticky_exit_light else R.drawable.svg_sticky_exit_dark
                        )
                        val closeModifier = Modifier
                            .padding(scaledDp(1.0f))
                            .size(scaledDp(4.5f))
                            .clip(CircleShape)
                        // Remembered per viewModel, so the click handler is not rebuilt on each
                        // recomposition.
                        // Closing turns auto refresh on and clears the busy flag that shows the ad.
                        val onClose = remember(viewModel) {
                            {
                                viewModel.autoRefreshEnabled.value = true
                                viewModel.setLoading(false)
                            }
                        }
                        Image(
                            painter = painter,
                            contentDescription = "",
                            modifier = closeModifier.simpleClickable(onClose),
                        )
                    }
                }
            }
        }
    }
}
