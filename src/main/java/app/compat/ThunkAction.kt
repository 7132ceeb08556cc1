/*
 * Dispatches on `kind` to one of several zero-argument actions against a captured object,
 * mirroring `ClickAction` with a different set of branches. Branches copy editor text, look up
 * system services and context values, invalidate a node, toggle or read state, find the widest
 * paragraph, save persisted state, submit a search, and parse cache headers. Each branch casts
 * `captured` with no check. Any `kind` outside 0–12 treats `captured` as a `PagerState` and
 * returns its current page.
 */
package app.compat

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.q3_2
import app.home.NewsMenuViewModel
import app.search.SearchViewModel2
import controls.ComparablePair
import holders.NullBox
import holders.StateCell
import http.CachePolicy
import app.pager.PageStateHolder
import network.HttpResult
import node.NodeLookup
import node.RefreshHelper
import panels.PanelState
import paragraph.ParagraphMetricsInfo
import paragraph.ParagraphSetMetrics
import persist.PersistHolder
import scopes.CoroutineScopeHolder
import toggle.ToggleHolder
import widgets.ContextValues

/**
 * `captured` must match the type the chosen `kind` expects, or the cast in that branch throws
 * `ClassCastException`.
 */
class ThunkAction(val captured: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val recv = captured as EditorSession
                run {
                    // The branch returns `true` once the copy call returns.
                    recv.selectionManager.copy(true)
                    true
                }
            }
            1 -> {
                // ScriptExecutor.getInputMethodManager()
                val recv = captured as ScriptExecutor
                run {
                    val context = recv.view.context
                    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    // `getSystemService` returns a nullable value; the cast to the non-null
                    // `InputMethodManager` throws if the service is null or of another type.
                    service as InputMethodManager
                }
            }
            2 -> {
                val recv = captured as CoroutineScopeHolder
                run {
                    ContextValues.lookup(recv.coroutineContext)
                }
            }
            3 -> {
                val recv = captured as androidx.compose.foundation.text.modifiers.b_2
                run {
                    // `C` is cleared first; then measurement, the drawing layer and semantics are
                    // all invalidated on the same node, and the branch returns `true`.
                    recv.C = null
                    NodeLookup.requireLayoutNode(recv).invalidateMeasurements()
                    NodeLookup.requireLayoutNode(recv).invalidateLayer()
                    RefreshHelper.invalidateSemantics(recv)
                    true
                }
            }
            4 -> {
                val recv = captured as StateCell
                run {
                    // The raw value is passed through `NullBox.unbox` before the cast, and
                    // anything that is not a `PanelState.Phase` throws.
                    val result = NullBox.unbox(recv.rawValue())
                    result as PanelState.Phase
                }
            }
            5 -> {
                // MutableState.toggle()
                val recv = captured as ToggleHolder
                run {
                    // The stored Boolean is read, negated and written back, so `true` becomes
                    // `false`; a non-Boolean value throws on the cast.
                    val lastIndex = !(recv.expanded.value as Boolean)
                    recv.expanded.value = lastIndex
                    Unit
                }
            }
            6 -> {
                // Largest max intrinsic width among the paragraphs, or 0 when there are none
                val recv = captured as ParagraphSetMetrics
                run {
                    val items = recv.infoList
                    var champion: ParagraphMetricsInfo? = null
                    // This follows the same selection as the min-width scan in `ClickAction` but
                    // reads `maxIntrinsicWidth` from `intrinsics` directly. An empty list gives
                    // 0.0F, and ties keep the earlier paragraph.
                    if (items.isNotEmpty()) {
                        var item = items[0] as ParagraphMetricsInfo
                        var cha1 = item.intrinsics.maxIntrinsicWidth()

                        var fill = 1
                        val inferSeparatorLength = items.lastIndex
                        if (fill <= inferSeparatorLength) {
                            while (true) {
                                val item2 = items[fill] as ParagraphMetricsInfo
                                val cha2 = item2.intrinsics.maxIntrinsicWidth()

                                if (cha1.compareTo(cha2) < 0) {
                                    item = item2
                                    cha1 = cha2
                                }

                                if (fill == inferSeparatorLength) {
                                    break
                                }
                                fill++
                            }
                        }
                        champion = item
                    }

                    champion?.intrinsics?.maxIntrinsicWidth() ?: 0.0F
                }
            }
            7 -> {
                val recv = captured as ComparablePair
                run {
                    val scrollableState = recv.first as q3_2
                    // The test is strictly greater than zero, so a value of exactly 0.0F yields
                    // `false`.
                    scrollableState.e() > 0.0F
                }
            }
            8 -> {
                val recv = captured as PageStateHolder
                run {
                    recv.currentIndex()
                }
            }
            9 -> {
                val recv = captured as PersistHolder
                run {
                    val focusModifier = recv.saver
                    // A null `value` throws `IllegalArgumentException` before the saver runs;
                    // otherwise the saver receives the holder and its non-null value.
                    val node = recv.value ?: throw IllegalArgumentException("Value should be initialized")
                    focusModifier.save(recv, node)
                }
            }
            10 -> {
                // SearchViewModel2.submitSearch()
                val recv = captured as SearchViewModel2
                run {
                    // Empty search text skips both saving and resetting. When text is present, the
                    // term is saved before the filters are reset.
                    if ((recv.searchText.value as CharSequence).length > 0) {
                        SearchViewModel2.saveSearchTerm(recv.searchText.value as String)
                        recv.resetFilters()
                    }

                    Unit
                }
            }
            11 -> {
                // NewsMenuViewModel.getCurrentCategoryId()
                val recv = captured as NewsMenuViewModel
                run {
                    val basicPreferences = recv.currentCategoryId
                    val value = basicPreferences.value
                    // The cast throws if the stored value is null or not a `String`.
                    value as String
                }
            }
            12 -> {
                val recv = captured as HttpResult
                run {
                    // The whole header set is handed to `CachePolicy.parse` and its result is
                    // returned as is.
                    CachePolicy.Companion.parse(recv.headers)
                }
            }
            else -> {
                // This branch catches every unlisted `kind`, not just 13.
                val recv = captured as androidx.compose.foundation.pager.PagerState
                run {
                    recv.currentPage()
                }
            }
        }
    }
}
