/*
 * No-argument lambda whose f selects one of five bodies, each casting the captured g. Depending on
 * f, it calls b() on a z_2, resolves a slider's target value from its offset and anchors, runs an
 * action, compiles a case-insensitive pattern from a lazy source, or wraps a provider in a lazily
 * built result holder.
 */
package androidx.activity

import a2.ResultHolder
import app.lambdas.DeferredFactory
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.t3_2
import j1.SliderState
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import xt.InstanceProvider
import z7.DataStoreHolder

// f selects which bundled lambda body runs; g is the value it captured.
class x_2(@JvmField val g: Any?, @JvmField val f: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (f) {
            0 -> {
                (g as z_2).b()
                return Unit
            }
            1 -> {
                val holder = g as SliderState
                // A non-null value state is returned as is; only a null one makes the code derive
                // a value from the offset and anchors.
                var value = (holder.valueState as androidx.compose.runtime.State<*>).value
                if (value == null) {
                    val offset = (holder.offsetState as q3_2).e()
                    val currentState = holder.currentValueState
                    // A NaN offset means no position is known, so the current value is returned
                    // unchanged.
                    if (!offset.isNaN()) {
                        val current = (currentState as androidx.compose.runtime.State<*>).value
                        val anchors = holder.anchors()
                        val currentPosition = anchors.positionOf(current)
                        // Snap to the closest anchor in the direction of the drag offset.
                        if (currentPosition != offset && !currentPosition.isNaN()) {
                            // The search direction comes from where the offset lies relative to
                            // the current anchor: current at 10 with offset 30 calls
                            // closestAnchor(30, true).
                            if (currentPosition < offset) {
                                value = anchors.closestAnchor(offset, true)
                                if (value != null) {
                                    return value
                                }
                            } else {
                                value = anchors.closestAnchor(offset, false)
                                if (value != null) {
                                    return value
                                }
                            }
                        }
                        // Reached when the positions are equal, the current position is NaN, or no
                        // anchor lies in that direction.
                        value = current
                    } else {
                        value = (currentState as androidx.compose.runtime.State<*>).value
                    }
                }
                return value
            }
            2 -> {
                (g as () -> Any?).invoke()
                return Unit
            }
            3 -> {
                val holder = g as DataStoreHolder
                // A null pattern source yields null instead of a pattern, and a new Pattern is
                // compiled on every call.
                return ((holder.patternSource as Lazy<*>).value as String?)?.let { value ->
                    Pattern.compile(value, Pattern.CASE_INSENSITIVE)
                }
            }
            else -> {
                // g may be null and is passed to the factory without a check.
                val provider = g as InstanceProvider?
                val factory = DeferredFactory(provider, 8)
                // The holder keeps the lazy instance, so the provider is used on first access.
                val result = ResultHolder(lazy(factory))
                return result
            }
        }
    }
}
