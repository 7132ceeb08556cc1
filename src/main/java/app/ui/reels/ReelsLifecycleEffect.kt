/*
 * Serves as the body of a disposable effect. Each call builds a lifecycle observer from the view
 * model, pager, player manager, globals view model, navigation bar height and video list. It
 * registers that observer with the lifecycle owner and returns a result that unregisters it and
 * starts the manager's job on dispose.
 */
package app.ui.reels

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.menu.GlobalsViewModel
import androidx.compose.runtime.State
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Dp
import app.reels.ReelsViewModel
import app.reels.ReelsPlayerManager
import com.brivotor.core.domain.cellmodel.Video

class ReelsLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReelsViewModel,
    private val pagerState: PagerState,
    private val controller: ReelsPlayerManager,
    private val configViewModel: GlobalsViewModel,
    private val height: Dp,
    private val itemsState: State<List<Video>>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is made on each call, so each registration pairs with exactly the one
        // that the returned result removes.
        val lifecycleObserver = ReelsLifecycleObserver(viewModel, pagerState, controller, configViewModel, height, itemsState)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        return LifecycleObserverDisposable(lifecycleOwner, lifecycleObserver, controller)
    }
}
