/*
 * One callable object serves either as a DisposableEffect body or as a lazy-list content builder,
 * depending on which constructor ran. The constructors store their inputs in shared untyped
 * fields, and invoke casts them back according to type. The receiver is ignored in the observer
 * branch and must be a LazyListScope in the widget branch.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.request.BaseViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stats
import ui.screen.builder.NotificationViewModel
import content.renderWidgets
import kotlinx.coroutines.CoroutineScope
import app.pager.p0_2
import app.home.NewsMenuViewModel
import utils.WidgetActions

/**
 * Body shared by two lambdas. With [type] 0 it registers the settings lifecycle observer
 * and returns its disposable; with [type] 1 it adds the widgets of a [Data] to a lazy list.
 */
class SettingsEffectBlock : (Any?) -> Any {

    /**
     * Only the constructors set this, to 0 or 1; invoke sends any value other than 0 to the widget
     * branch.
     */
    val type: Int

    /**
     * Holds a LifecycleOwner when type is 0 or a Data when type is 1. The fields state, argument
     * and viewModel likewise change meaning with type.
     */
    val subject: Any
    val state: MutableState<*>
    val argument: Any
    val viewModel: BaseViewModel

    constructor(
        lifecycleOwner: LifecycleOwner,
        isVisibleState: MutableState<Boolean>,
        setting: String,
        viewModel: NotificationViewModel
    ) {
        this.type = 0

        this.subject = lifecycleOwner
        this.state = isVisibleState
        this.argument = setting
        this.viewModel = viewModel
    }

    constructor(
        data: Data,
        coroutineScope: CoroutineScope,
        pagerState: MutableState<p0_2>,
        newsMenuViewModel: NewsMenuViewModel
    ) {
        this.type = 1

        this.subject = data
        this.argument = coroutineScope
        this.state = pagerState
        this.viewModel = newsMenuViewModel
    }

    override fun invoke(receiver: Any?): Any {
        when (type) {
            0 -> {
                // These casts match the first constructor's fields, so they succeed only when type
                // is 0.
                val setting = argument as String
                val notificationViewModel = viewModel as NotificationViewModel
                @Suppress("UNCHECKED_CAST")
                val isVisibleState = state as MutableState<Boolean>
                // Each run of the effect adds a new observer, and the returned disposable removes
                // that same instance.
                val observer = SettingsLifecycleObserver(isVisibleState, setting, notificationViewModel)
                val lifecycleOwner = subject as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                return EffectObserverDisposable(lifecycleOwner, observer)
            }
            else -> {
                // Throws ClassCastException if invoke gets a receiver that is not a LazyListScope.
                val listScope = receiver as LazyListScope
                val actions = WidgetActions()
                // The pager value and stats are read when invoke runs, not when the block is
                // built.
                val value = state.value as p0_2
                val newsMenuViewModel = viewModel as NewsMenuViewModel
                val stats: Stats = newsMenuViewModel.stats
                listScope.renderWidgets(
                    subject as Data,
                    argument as CoroutineScope,
                    actions,
                    value,
                    stats,
                    0,
                    viewModel = newsMenuViewModel
                )
                // Unit is returned because the signature needs a non-null Any.
                return Unit
            }
        }
    }

}
