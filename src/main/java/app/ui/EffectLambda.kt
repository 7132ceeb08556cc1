/*
 * Works as a one-argument lambda whose kind chooses between two lifecycle registrations and one
 * drawing routine. Kinds 0 and 1 build a LifecycleRemovalEffectObserver from state and value, add
 * it to the owner's lifecycle, and return an object holding both owner and observer; they differ
 * only in the flag passed and the wrapper returned. Any other kind treats arg as a draw scope and
 * paints the field in target in three steps: one highlight range, an optional clip, then the
 * paragraph.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.LifecycleHandler
import app.home.viewmodel.LifecycleSubject

internal class EffectLambda(val target: Any?, val kind: Int, val state: Any?, val value: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val observer = LifecycleRemovalEffectObserver(state as LifecycleSubject, value as LifecycleHandler, 0)
            val owner = target as LifecycleOwner
            owner.lifecycle.a(observer)
            LifecycleDisposer(owner, observer)
        }
        1 -> {
            val observer = LifecycleRemovalEffectObserver(state as LifecycleSubject, value as LifecycleHandler, 1)
            val owner = target as LifecycleOwner
            owner.lifecycle.a(observer)
            LifecycleRemovalEffect(owner, observer)
        }
        else -> {
            val drawScope = arg as f2.d_2
            val fieldState = target as r0.y0_2
            val layoutResult = fieldState.d()
            // With no layout result yet, nothing is drawn and the branch still returns Unit.
            if (layoutResult != null) {
                val canvas = drawScope.s0().a()
                val selection = ((fieldState.A as androidx.compose.runtime.State<*>).value as h3.m0_2).a
                val previewSelection = ((fieldState.B as androidx.compose.runtime.State<*>).value as h3.m0_2).a
                val highlightColor = fieldState.z
                val collapsed = h3.m0_2.c(selection)
                val textLayout = layoutResult.a
                val paint = fieldState.y
                val offsetMapping = value as m3.x_2
                val layoutInput = textLayout.a

                // Highlight the selected range, else the preview range, else the value's composition range
                if (!collapsed) {
                    paint.i(highlightColor)
                    val start = offsetMapping.b(h3.m0_2.f(selection))
                    val end = offsetMapping.b(h3.m0_2.e(selection))
                    // Both ends are mapped through offsetMapping first; when they map to the same
                    // offset, the range is empty and no highlight is painted.
                    if (start != end) {
                        canvas.f(textLayout.k(start, end), paint)
                    }
                } else if (!h3.m0_2.c(previewSelection)) {
                    val colorValue = layoutInput.b.b()
                    // When colorValue equals 16L, color stays null and textColor falls back to
                    // d2.v_2.b.
                    val color = if (colorValue == 16L) null else d2.v_2(colorValue)
                    val textColor = color?.a ?: d2.v_2.b
                    // Unlike the other two branches, this shade comes from the text color, using
                    // d2.v_2.d(textColor) scaled by 0.2F, and not from highlightColor.
                    paint.i(d2.v_2.b(d2.v_2.d(textColor) * 0.2F, textColor))
                    val start = offsetMapping.b(h3.m0_2.f(previewSelection))
                    val end = offsetMapping.b(h3.m0_2.e(previewSelection))
                    if (start != end) {
                        canvas.f(textLayout.k(start, end), paint)
                    }
                } else {
                    val fieldValue = state as m3.e0_2
                    // This range is read from state, so state must hold the field value whenever
                    // both the selection and the preview are collapsed.
                    if (!h3.m0_2.c(fieldValue.b)) {
                        paint.i(highlightColor)
                        val range = fieldValue.b
                        val start = offsetMapping.b(h3.m0_2.f(range))
                        val end = offsetMapping.b(h3.m0_2.e(range))
                        if (start != end) {
                            canvas.f(textLayout.k(start, end), paint)
                        }
                    }
                }

                val clip = textLayout.f() && layoutInput.f != 3
                if (clip) {
                    // Clip to a rect at the origin with the layout's size packed as floats
                    val size = textLayout.c
                    // For example, with width 200 in the high half of size and height 50 in the
                    // low half, the packed value carries the bits of 200.0f high and 50.0f low.
                    val widthBits = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
                    val heightBits = java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong()
                    val bounds = a1.e1_2.f(0L, (heightBits and 0xffffffffL) or (widthBits shl 32))
                    canvas.r()
                    canvas.u(bounds)
                }

                val spanStyle = layoutInput.b.a
                // Missing decoration, shadow and draw style fall back to fixed defaults, so the
                // paragraph calls never get nulls for them.
                val decoration = spanStyle.m ?: s3.i_2.b
                val shadow = spanStyle.n ?: d2.t0_2.d
                val drawStyle = spanStyle.p ?: f2.g_2.a
                val foreground = spanStyle.a
                try {
                    val brush = foreground.e()
                    val unspecified = s3.k_2.a_2.a
                    val paragraph = textLayout.b
                    // A brush foreground takes the brush call with a() or 1.0F; otherwise the
                    // color call gets b() or d2.v_2.b. The fallback applies when foreground is the
                    // unspecified value.
                    if (brush != null) {
                        h3.n_2.j(paragraph, canvas, brush, if (foreground !== unspecified) foreground.a() else 1.0F, shadow, decoration, drawStyle)
                    } else {
                        h3.n_2.i(paragraph, canvas, if (foreground !== unspecified) foreground.b() else d2.v_2.b, shadow, decoration, drawStyle, 32)
                    }
                } finally {
                    // m() pairs with the r() made when clipping, and it sits in finally so it runs
                    // even if drawing throws.
                    if (clip) {
                        canvas.m()
                    }
                }
            }

            Unit
        }
    }
}
