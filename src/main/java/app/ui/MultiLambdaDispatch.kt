/*
 * Packs many small callbacks into one function class: tag is fixed at construction and picks which
 * branch invoke runs. Each branch casts target and the argument to the types it needs, so a
 * mismatched pair fails with ClassCastException. Branches that only cause a side effect return
 * Unit. Branches 2 and 3 return a Boolean, branch 8 returns the predicate's result or true, branch
 * 7 returns the detached view, and the fallback returns a string.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.jwplayer.pub.view.JWPlayerView
import app.home.viewmodel.SizeStateHolder

class MultiLambdaDispatch(val target: Any?, val tag: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                // Stores the measured size of the laid-out element in the holder's errorMessage
                // state.
                val coordinates = p1 as LayoutCoordinates
                (target as SizeStateHolder).errorMessage.value = coordinates.size
                return Unit
            }
            1 -> {
                val scope = p1 as AnimationScope<*, *>
                val value = scope.value
                // The velocity arrives as a one-dimensional vector and is converted back to a
                // Float, then value and velocity both go to the two-argument target.
                val velocity = Float.VectorConverter.convertFromVector(scope.velocityVector as AnimationVector1D)
                (target as (Any?, Any?) -> Any?).invoke(value, velocity)
                return Unit
            }
            2 -> {
                val results = p1 as MutableList<Any?>
                val node = target as b1.l_2
                val layoutCache = node.Y1()
                val style = node.q
                val colorProducer = node.w
                // Merges the node's style with the colour producer's result, or with d2.v_2.k when
                // no producer is set.
                val mergedStyle = h3.n0_2.e(
                    style,
                    if (colorProducer != null) colorProducer.a() else d2.v_2.k,
                    0L, null, null, 0L, 0, 0L, 16777214
                )
                val layoutDirection = layoutCache.o
                var layoutResult: h3.j0_2? = null
                // A result is built only when layoutCache.o, layoutCache.i, layoutCache.j and
                // layoutCache.n are all non-null; otherwise nothing is added.
                if (layoutDirection != null) {
                    val density = layoutCache.i
                    if (density != null) {
                        val text = h3.c_2(layoutCache.a)
                        if (layoutCache.j != null && layoutCache.n != null) {
                            // Keep only the maximum bounds of the previous constraints
                            val constraints = layoutCache.p and 0x1fffffffcL.inv()
                            layoutResult = h3.j0_2(
                                h3.i0_2(
                                    text, mergedStyle, emptyList(), layoutCache.f, layoutCache.e, layoutCache.d,
                                    density, layoutDirection, layoutCache.c, constraints
                                ),
                                h3.n_2(
                                    h3.o_2(text, mergedStyle, emptyList(), density, layoutCache.c),
                                    constraints, layoutCache.f, layoutCache.d
                                ),
                                layoutCache.l
                            )
                        }
                    }
                }
                if (layoutResult != null) {
                    results.add(layoutResult)
                }
                // Returns true exactly when a result was appended to results.
                return layoutResult != null
            }
            3 -> return (target as Collection<*>).contains(p1)
            4 -> {
                androidx.compose.ui.layout.z_2.a_2.u(
                    p1 as androidx.compose.ui.layout.Placeable.PlacementScope,
                    target as androidx.compose.ui.layout.z_2,
                    0,
                    0
                )
                return Unit
            }
            5 -> {
                (target as c1.s1_2).s()
                return Unit
            }
            6 -> {
                ((target as rn.j_2).c as MutableState<String>).value = p1 as String
                return Unit
            }
            7 -> {
                val playerView: View = target as JWPlayerView
                (playerView.parent as? ViewGroup)?.removeView(playerView)
                return playerView
            }
            8 -> {
                val predicate = (target as t1.f_2).d
                // With no predicate set, every argument passes.
                return if (predicate != null) predicate.a(p1) else true
            }
            9 -> {
                (target as w0.c_2).h?.invalidateContentRect()
                return Unit
            }
            10 -> {
                // The argument is itself a function, and it is called with target as its input.
                val nextSize = p1 as (Any?) -> Any?
                nextSize.invoke(target)
                return Unit
            }
            11 -> {
                val coordinates = p1 as LayoutCoordinates
                (target as MutableFloatState).floatValue = coordinates.size.height.toFloat()
                return Unit
            }
            else -> {
                // Returns a fixed label when the argument is the target itself, so a collection
                // rendering its own elements does not recurse into itself; other values, including
                // null, use toString.
                return if (p1 === target) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }
        }
    }
}
