/*
 * Watches the pager's current page. Each time the page changes, it publishes that page's link and
 * reruns scheme-based configuration if the link's scheme differs from the last one seen. invoke
 * turns the page index into a snapshot flow and hands each value to the collector. lastUrl is a
 * shared mutable holder, so the last scheme carries over from one emission to the next.
 */
package app.velronix

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LifecycleOwner
import com.brivotor.core.util.activeContentId
import app.menu.GlobalsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.pager.PagerState
import java.util.ArrayList

class VelroNixCoroutine(
    private val pagerState: PagerState,
    private val imageUrls: ArrayList<String>,
    private val lastUrl: Ref.ObjectRef<String?>,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: GlobalsViewModel
) {
    class VelroNixCollector(
    private val imageUrls: ArrayList<String>,
    private val lastUrl: Ref.ObjectRef<String?>,
    private val pagerState: PagerState,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: GlobalsViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Int> {
        /**
         * value is used directly as an index into imageUrls, so the list needs an entry for every
         * pager page. A link without "://" yields the whole link plus "://" as its scheme.
         */
        override suspend fun emit(value: Int) {
            // Keeps only the link's scheme, up to and including "://"
            val currentUrl = imageUrls[value].substringBefore("://") + "://"
            activeContentId.value = imageUrls[value]
            // Configuration is applied again only when the scheme changes
            if (lastUrl.element != currentUrl) {
                lastUrl.element = currentUrl

                getConfigByPrefix(
                    currentUrl,
                    imageUrls,
                    pagerState,
                    scope,
                    lifecycleOwner,
                    viewModel
                )
            }
        }
    }

    suspend operator fun invoke() {
        snapshotFlow { pagerState.currentPage }.collect(VelroNixCollector(imageUrls, lastUrl, pagerState, lifecycleOwner, viewModel, scope))
    }
}
