package animation.core

import androidx.compose.runtime.r0_2
import app.player.PipStartObserver
import app.request.BaseViewModel
import app.request.ScreenHelperEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObserverCleanup(
    val type: Int,
    val owner: Any?,
    val target: Any?
) : r0_2 {
    override fun a() {
        when (type) {
            0 -> {
                (owner as Transition).animations.remove(target as Transition.TransitionAnimationState)
            }
            1 -> {
                (owner as androidx.lifecycle.s_2).lifecycle.c(target as PipStartObserver)
            }
            else -> {
                val viewModel = owner as BaseViewModel

                // The analysis starts only when the list holds at least one row.
                if ((viewModel.dataList.value as Collection<*>).isNotEmpty()) {
                    (target as CoroutineScope).launch(Dispatchers.Main) {
                        ScreenHelperEffect.analyzeRowList(viewModel)
                    }
                }
            }
        }
    }
}
