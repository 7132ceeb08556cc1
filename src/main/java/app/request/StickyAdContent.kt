/*
 * Composable object that shows the view model's sticky native ad while busy is set, and runs a
 * timed effect that sets busy. Both read Compose state, so the ad check runs again whenever busy
 * or autoRefreshEnabled changes.
 */
package app.request

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.brivotor.core.util.areAdsActive
import kotlinx.coroutines.delay
import ui.ads.showNativeAd

class StickyAdContent(
    private val viewModel: BaseViewModel<*>,
    private val index: Int,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke() {
        val busy = viewModel.busy.value
        val stickyAdUnit = viewModel.adUnits?.sticky

        // The ad shows only when busy, a sticky unit, active ads and a non-empty huawei url all
        // hold together.
        if (busy && stickyAdUnit != null && areAdsActive() && !stickyAdUnit.url?.huawei.isNullOrEmpty() == true) {
            showNativeAd(
                unit = stickyAdUnit,
                viewModel = viewModel,
                page = index,
                detailPagerState = pagerState
            )
        }

        // After a 30 second delay, mark busy and clear the flag
        val autoRefreshEnabled = viewModel.autoRefreshEnabled.value
        // The effect is keyed on the flag, so clearing the flag at the end restarts the effect,
        // which then returns at once.
        LaunchedEffect(autoRefreshEnabled) {
            if (!viewModel.autoRefreshEnabled.value) return@LaunchedEffect
            delay(30_000) // 30 saniye
            viewModel.setLoading(true)
            viewModel.autoRefreshEnabled.value = false
        }
    }

}
