/*
 * Runs one of four callbacks on its single argument, chosen by kind, using five captured values
 * whose types depend on the branch. The callbacks fill a b1_2 from those values, show or hide an
 * ad container, create an AdViewDisposable, or draw a vertical line faded by LoadState's progress.
 * The secondary constructor builds the drawing case, kind 3, which the else branch handles, so its
 * parameter types must match that branch's casts.
 */
package app.compat

import app.compat.b1_2
import android.view.ViewGroup
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.u1_2
import com.ironsource.ax
import com.brivotor.core.domain.model.AdUnit
import app.menu.GlobalsViewModel
import app.request.BaseViewModel
import ui.ads.AdViewDisposable
import r0.i1_2
import x2.g3_2
import x2.k1_2

class ViewActionHandler(
    val measureState: Any?,
    val holder: Any?,
    val owner: Any?,
    val scope: Any?,
    val data: Any?,
    val kind: Int,
) : mu.l_2 {

    constructor(
        holder: LoadState,
        owner: m3.x_2,
        measureState: m3.e0_2,
        scope: r0.y0_2,
        data: d2.w0_2,
    ) : this(measureState, holder, owner, scope, data, 3)

    override fun invoke(o1: Any?): Any? = when (kind) {
        0 -> {
            val info = o1 as b1_2
            val pointerCount = (holder as a1.d_2).a
            info.h = measureState as m3.e0_2
            info.i = owner as m3.o_2
            info.c = scope as ap.p_2
            info.d = data as m1_2
            // When pointerCount is null, e, f and g are all set to null.
            info.e = pointerCount?.q
            info.f = pointerCount?.r
            info.g = if (pointerCount != null) w2.i_2.a(pointerCount, k1_2.s_3) as g3_2 else null
            Unit
        }
        1 -> {
            val viewGroup = o1 as ViewGroup
            val hasPlaceholder = measureState as androidx.compose.runtime.MutableState<Boolean>
            if (hasPlaceholder.value &&
                !(((holder as GlobalsViewModel).uiState.adsHidden as androidx.compose.runtime.State<*>).value as Boolean)
            ) {
                // 0 and 8 are View.VISIBLE and View.GONE. The container shows only when
                // hasPlaceholder is true and adsHidden is false, and the ax task is posted to run
                // on the view's queue after this call.
                viewGroup.visibility = 0
                viewGroup.post(ax(viewGroup, hasPlaceholder, owner as BaseViewModel, scope as androidx.compose.runtime.MutableState<*>, data as AdUnit, 1))
            } else {
                viewGroup.visibility = 8
            }
            Unit
        }
        2 -> {
            val first = holder as kotlin.jvm.internal.f0_2<*>
            val context = owner as kotlin.jvm.internal.f0_2<*>
            val container = data as kotlin.jvm.internal.f0_2<*>
            val lifecycle = measureState as androidx.compose.runtime.MutableState<*>
            val adView = scope as androidx.compose.runtime.MutableState<*>
            // The captured values reach AdViewDisposable in a different order from the fields:
            // measureState, holder, owner, scope, then data.
            AdViewDisposable(lifecycle, first, context, adView, container)
        }
        else -> {
            // Draws the cursor line while it is visible.
            val drawScope = o1 as f2.b_2
            drawScope.D0()
            val progressState = ((holder as LoadState).progress as q3_2).e()
            // A progress of exactly 0 skips drawing; any other value is handed to j1 with the
            // line.
            if (progressState != 0.0f) {
                val pathOverlap = (measureState as m3.e0_2).b
                val startX = (owner as m3.x_2).b((pathOverlap shr 32).toInt())
                val layoutResult = (scope as r0.y0_2).d()
                // Without a layout result the rect is all zeros, so the line lands at the left
                // edge.
                val trackRect = if (layoutResult != null) {
                    layoutResult.a.c(startX)
                } else {
                    c2.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // The stroke is A1 of i1_2.a floored to whole pixels, and never below 1.
                var strokeWidth = Math.floor(drawScope.A1(i1_2.a).toDouble()).toFloat()
                if (strokeWidth < 1.0f) {
                    strokeWidth = 1.0f
                }
                // halfWidth is reused as the clamped x: left plus half the stroke, capped at the
                // width from the high 32 bits of b() minus half, and never below half. A 3-pixel
                // stroke at left 0 in a 100-wide area gives 1.5.
                var halfWidth = strokeWidth / 2
                var cursorX = trackRect.a + halfWidth
                val maxX = Float.fromBits((drawScope.b() shr 32).toInt()) - halfWidth
                if (cursorX > maxX) {
                    cursorX = maxX
                }
                if (!(cursorX < halfWidth)) {
                    halfWidth = cursorX
                }
                // Odd strokes are centred on a pixel centre and even ones on a pixel edge, so the
                // line covers whole pixels: 3 pixels at 1.5 give 1.5 and span 0 to 3, while 2
                // pixels at 1.2 give 1.0.
                val lineX = if (strokeWidth.toInt() % 2 == 1) {
                    Math.floor(halfWidth.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(halfWidth.toDouble()).toFloat()
                }
                // Each point packs the x float bits into the high 32 bits and y into the low 32
                // bits, so the line runs from the rect's top b to its bottom d at one x.
                val start = (lineX.toRawBits().toLong() shl 32) or (trackRect.b.toRawBits().toLong() and 0xffffffffL)
                val end = (lineX.toRawBits().toLong() shl 32) or (trackRect.d.toRawBits().toLong() and 0xffffffffL)
                f2.d_2.j1(drawScope, data as d2.w0_2, start, end, strokeWidth, progressState, 432)
            }
            Unit
        }
    }
}
