/*
 * Dispatches on `kind` to one of several one-argument handlers. Each handler casts both the
 * incoming `input` and the captured object to the types that branch expects. Branches update
 * editor text, gate saving, forward a `Long` to a captured function, toggle a substitution, set
 * semantics, apply a scroll delta to a pager, store a measured size, update search text, or build
 * helper objects. The scroll branch is the involved one: it keeps a fractional remainder in
 * `accumulator`, clamps to the offset bounds, and either shifts the existing layout or falls back
 * to a page-fraction update plus remeasure.
 */
package app.compat

import androidx.compose.foundation.lazy.layout.m0_2
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.MutableIntState
import app.platform.SelectionHolder
import app.search.SearchViewModel2
import layout.PlacedElement
import layout.Remeasurer
import listing.ItemHost
import app.pager.PageLayoutResult
import node.NodeLookup
import node.RefreshHelper
import offsets.OffsetMath
import paragraph.TextValue
import persist.PersistRegistry
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import widgets.DisposeAction
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Any `kind` outside 0–8 reaches the `else` branch, which expects an `ItemHost`.
 */
class ValueChangeAction(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val text = input as TextValue
                val recv = captured as EditorSession
                run {
                    // Both autofill flags are set before the text update runs, and the branch
                    // returns `true`.
                    recv.fieldState.autofilled.value = true
                    recv.fieldState.autofillHighlight.value = true
                    EditorSession.updateText(recv.fieldState, text.text, recv.fieldConfig)
                    true
                }
            }
            1 -> {
                val recv = captured as PersistRegistry?
                run {
                    val keyEvent = input
                    // When `captured` is null, the result is `true`.
                    recv?.canSave(keyEvent) ?: true
                }
            }
            2 -> {
                val recv0 = captured
                run {
                    val totalNs = input as Long
                    // The cast to a function type is unchecked; `input` must be a `Long`, and the
                    // function's result is returned as is.
                    val function = recv0 as (Long) -> Any?
                    function(totalNs)
                }
            }
            3 -> {
                val change = input as Boolean
                val recv = captured as b1.l_2
                run {
                    val state = recv.substitution
                    // Without a substitution, nothing is invalidated and `false` is returned;
                    // otherwise `showing` is updated, the node is invalidated, and `true` is
                    // returned.
                    if (state == null) {
                        false
                    } else {
                        state.showing = change
                        NodeLookup.requireLayoutNode(recv).invalidateMeasurements()
                        NodeLookup.requireLayoutNode(recv).invalidateLayer()
                        RefreshHelper.invalidateSemantics(recv)
                        true
                    }
                }
            }
            4 -> {
                val builder = input as SemanticsReceiver
                val recv0 = captured
                run {
                    SemanticsSetters.setDescription(builder, recv0 as String)
                    SemanticsSetters.setRole(builder, 5)
                    Unit
                }
            }
            5 -> {
                val delta = input as Float
                val recv = captured as androidx.compose.foundation.pager.PagerState
                run {
                    var delta = delta
                    val previous = OffsetMath.absoluteOffset(recv)
                    val position = recv.accumulator + delta
                    val pixelDelta = position.roundToLong()
                    // The fractional part carries over to the next call. With accumulator 0.3 and
                    // delta 1.4, position is 1.7, pixelDelta is 2, and -0.3 remains. The
                    // accumulator is updated even when the delta is negligible.
                    recv.accumulator = position - pixelDelta

                    // Negligible deltas are returned unchanged.
                    if (!(abs(delta) < 0.0001f)) {
                        val newPosition = previous + pixelDelta
                        // The new offset is clamped to [minOffset, maxOffset]. With previous 90,
                        // pixelDelta 20 and max 100, the target is 100, `pos` is true, and
                        // consumed is 10.
                        val target = newPosition.coerceIn(recv.minOffset, recv.maxOffset)

                        val pos = newPosition != target
                        val consumed = target - previous
                        val consumedFloat = consumed.toFloat()

                        recv.previousPassDelta = consumedFloat
                        // The direction flags change only when something was consumed; a fully
                        // blocked scroll leaves them as they were.
                        if (abs(consumed) != 0L) {
                            recv.scrolledForward.value = (consumedFloat > 0.0f)
                            recv.scrolledBackward.value = (consumedFloat < 0.0f)
                        }

                        val intDelta = consumed.toInt()
                        // A non-null result means the current layout could be reused by shifting
                        // it; null forces the fallback below.
                        var overscrollPage = (recv.layoutInfo.value as PageLayoutResult).shiftedBy(-intDelta)

                        if (overscrollPage != null) {
                            val base = recv.lookaheadLayoutInfo
                            if (base != null) {
                                val shiftedBase = base.shiftedBy(-intDelta)
                                // If the lookahead layout cannot be shifted, the fallback is taken
                                // even though the main layout shifted.
                                if (shiftedBase != null) {
                                    recv.lookaheadLayoutInfo = shiftedBase
                                } else {
                                    overscrollPage = null
                                }
                            }
                        }

                        if (overscrollPage != null) {
                            // The shifted layout is applied, then `placementTrigger` is written to
                            // signal that placement changed.
                            recv.applyLayout(overscrollPage, recv.lookingAhead, true)
                            recv.placementTrigger.value = Unit
                        } else {
                            val scrollPosition = recv.scrollPosition
                            val owner = scrollPosition.owner
                            // A zero page stride gives a fraction of 0 instead of dividing by
                            // zero. With intDelta 50 and stride 200, the fraction is 0.25.
                            val fraction = if (owner.pageStride() != 0) intDelta.toFloat() / owner.pageStride() else 0.0f
                            val offsetFraction = scrollPosition.offsetFraction
                            (offsetFraction as q3_2).j((offsetFraction as q3_2).e() + fraction)

                            // A remeasure is requested only when a `Remeasurer` is present.
                            val currentlyAnimating = recv.remeasurer.value as Remeasurer?
                            currentlyAnimating?.remeasure()
                        }

                        // A clamped scroll reports what was actually consumed, so 20 requested
                        // with 10 consumed returns 10.0; an unclamped scroll returns the original
                        // delta.
                        delta = if (pos) consumed.toFloat() else delta
                    }

                    delta
                }
            }
            6 -> {
                val charEvent = input as PlacedElement
                val recv = captured as androidx.compose.runtime.MutableIntState
                run {
                    // Low 32 bits of the packed size
                    val height = (charEvent.packedSize() and 0xffffffffL).toInt()
                    // For a packed size of 0x0000000A00000014, the int passed on is 20, and the
                    // high half is dropped.
                    recv.a(height)

                    Unit
                }
            }
            7 -> {
                val event = input as s0_2
                val audioDevice = captured as SelectionHolder
                run {
                    // `input` is cast but unused; the branch returns a new `DisposeAction` that
                    // wraps the holder with kind 2.
                    DisposeAction(audioDevice, 2)
                }
            }
            8 -> {
                val search = input as String
                val viewModel = captured as SearchViewModel2
                run {
                    // The string is stored as given, with no trimming or empty check; submission
                    // happens separately in `ThunkAction` kind 10.
                    viewModel.searchText.value = search
                    Unit
                }
            }
            else -> {
                val event = input as s0_2
                val app = captured as ItemHost
                run {
                    // `input` is cast but not used further.
                    m0_2(app, 1)
                }
            }
        }
    }
}
