/*
 * Dispatches a one-argument call to one of eight branches picked by `selector`, casting
 * `receiver`, `extra` and the argument to the types each branch expects. The branches cover
 * regex-match bookkeeping into shared int references, recording a shutdown cause under a lock,
 * lifecycle observer setup that returns a disposer, lazy row item registration, drag deltas, a
 * running float total and stored layout bounds. The references and states passed in are mutated in
 * place, so callers read results from them rather than from the return value in most branches.
 */
package app.compat

import androidx.compose.runtime.u1_2
import androidx.compose.runtime.u2_2
import androidx.compose.ui.layout.z_2
import androidx.lifecycle.LifecycleOwner
import bounds.BoundsState
import bounds.MeasuredSizeSource
import com.brivotor.core.domain.model.Config
import composition.ComposableBody
import effects.LifecycleEffect
import exchange.ExchangeList
import geometry.OffsetMath
import app.home.viewmodel.ExchangeViewModel
import lazylist.RowItemsScope
import scrolling.DragEvent
import scrolling.DragNode
import scrolling.DragScope
import scrolling.Orientation
import app.ui.ExchangeItemCell
import app.ui.IndexLookup
import app.ui.LifecycleCallback
import app.ui.LifecycleDisposer
import app.ui.ObserverCallback
import units.PackedSize
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs one of several one-argument callbacks; `selector` picks the branch,
 * `receiver` and `extra` carry the captured values (typed by branch).
 */
class SwitchingCallback(val selector: Int, val receiver: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (selector) {
        0 -> { val g = arg as MatchResult
                    val c = receiver as Ref.IntRef
                    // Only the first match sets the start, because -1 marks it unset; the end is
                    // overwritten on every match, so matches at 3..5 and then 9..10 leave start 3
                    // and end 11, and the branch returns an empty string.
                    if (c.element == -1) c.element = g.range.first
                    val i = g.range.last + 1
                    (extra as Ref.IntRef).element = i
                    "" }
        1 -> { val c = receiver as u2_2
                    val d2 = extra as Throwable?
                    val e = arg as Throwable?
                    synchronized(c.b) {
                        // The incoming throwable is attached as suppressed to the captured one
                        // only when both exist and the incoming one is not a cancellation; both
                        // assignments happen while holding the lock.
                        if (d2 != null && e != null) {
                            e.takeUnless { cap -> cap is CancellationException }?.let {
                                d2.addSuppressed(it)
                            }
                        }
                        c.d = d2
                        c.t.value = u2_2.d_2.ShutDown
                    }
                    Unit }
        2 -> { val d2 = extra as ExchangeViewModel
        // Builds the observer, passes it to the owner's lifecycle and returns a disposer holding
        // the view model, owner and observer.
        val observer = LifecycleCallback(d2, 0)
        val c = receiver as LifecycleOwner
        c.lifecycle.a(observer)
        LifecycleDisposer(d2, c, observer, 0) }
        3 -> { val scope = arg as RowItemsScope
        val c = receiver as ExchangeList
        val size = c.size
        val x5 = IndexLookup(c)
        val y5 = ExchangeItemCell(c, extra as Config)
        // Registers one item per list entry, using the lookup and a cell built with the config.
        scope.items(size, x5, ComposableBody(802480018, y5, true))
        Unit }
        4 -> { val a2 = (arg as DragEvent.Delta).delta
                    val d2 = extra as DragNode
                    // A reversed node scales the delta by -1, otherwise by 1.
                    val i = OffsetMath.times(1f.takeIf { d2.reverseDirection }?.times(-1) ?: 1f, a2)
                    val d1 = d2.orientation
                    // pick the y half of the packed offset when vertical, else the x half
                    val intBitsToFloat = Float.fromBits((if (d1 == Orientation.Vertical) i and 0xffffffffL else i shr 32).toInt())
                    (receiver as DragScope).dragBy(intBitsToFloat)
                    Unit }
        5 -> { val floatValue = arg as Float
                    val f = receiver as Ref.FloatRef
                    // Keeps a running total by subtracting each value, then reports it; a total of
                    // 10 receiving 3 reports 7.
                    f.element -= floatValue
                    (extra as Function1<Any?, *>).invoke(f.element)
                    Unit }
        6 -> { val z = arg as z_2?
        var i = 0
        val c: Int
        // Null coordinates produce a packed size of 0 by 0 while still storing the null
        // coordinates.
        if (z != null) {
            val d2 = extra as MeasuredSizeSource
            i = d2.widthOf(z)
            c = d2.heightOf(z)
        } else {
            c = 0
        }
        val a2 = PackedSize.pack(i, c)
        val h = PackedSize(a2)
        val c1 = receiver as BoundsState
        c1.size = h
        c1.coordinates = z
        Unit }
        else -> { val lifecycle = ((receiver as androidx.compose.runtime.MutableState<*>).value as LifecycleOwner).lifecycle
        val mb = ObserverCallback(extra as androidx.compose.runtime.MutableState<*>, 3)
        lifecycle.a(mb)
        LifecycleEffect.Disposal(lifecycle, mb) }
    }
}
