/*
 * Packs several small callbacks into one class. variant picks the branch, and first and second are
 * cast to the types that branch expects, so a wrong pairing fails with a ClassCastException when
 * invoked. Most branches return Unit, but variant 2 returns a Boolean.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.currentValueOf
import androidx.lifecycle.viewModelScope
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.domain.model.SuggestedSearchItem
import com.brivotor.core.util.navigateToScreen
import constants.SearchType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import menu.MenuScreenState
import app.player.JwPlayerViewModel
import app.player.PlayerBufferingWatcher
import app.player.PreRollSkipper
import app.search.SearchViewModel2

/**
 * Callback that runs one of several actions, chosen by [variant], on the two captured values.
 */
internal class DispatchLambda(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            // Copies the suggestion text into the search field, treating null as empty, refreshes
            // the filter count, then submits. A suggestion with no external value submits an empty
            // string.
            0 -> {
                val vm = first as SearchViewModel2
                val suggested = second as SuggestedSearchItem
                vm.searchText.value = suggested.text ?: ""
                vm.updateActiveFilterCount()
                vm.submitSearch(suggested.external?.let { vu.r_2.h0(it, SearchType.SEARCH.value) } ?: "")
                Unit
            }
            1 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as d0.f0_2).currentValueOf(u2.t0_2.a_6)
                Unit
            }
            // Returns whether state.e() held. The coroutine built by n0.u_2 is launched in the
            // given scope only in the true case.
            2 -> {
                val state = first as PagerState
                if (state.e()) {
                    (second as CoroutineScope).launch(block = n0.u_2(state, null))
                    true
                } else {
                    false
                }
            }
            3 -> {
                (first as MutableState<Any?>).value = null
                (second as MutableState<Boolean>).value = false
                Unit
            }
            4 -> {
                val screen = first as MenuScreenState
                navigateToScreen(screen.globals.stats, null, 0, screen, 14)
                (second as MenuItem).visibilityState.value = false
                Unit
            }
            // Starts playback, then cancels any earlier pendingJob before storing the new
            // PreRollSkipper job, so at most one is tracked. The PlayerBufferingWatcher runs in
            // the caller's scope and is not kept.
            5 -> {
                val vm = first as JwPlayerViewModel
                vm.player?.play()
                vm.pendingJob?.cancel()
                vm.pendingJob = vm.viewModelScope.launch(block = PreRollSkipper(vm, null))
                (second as CoroutineScope).launch(block = PlayerBufferingWatcher(vm, null))
                Unit
            }
            6 -> {
                (first as (String) -> Unit).invoke(second as String)
                Unit
            }
            else -> {
                // Every variant outside 0 to 6 lands here, so an unexpected number casts first to
                // yv.l_2.
                val holder = first as yv.l_2
                holder.b.e(holder, (second as Ref.ObjectRef<*>).element as yv.t_2)
                Unit
            }
        }
    }
}
