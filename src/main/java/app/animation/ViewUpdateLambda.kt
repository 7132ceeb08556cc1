/*
 * Dispatches on kind to one of many unrelated updates, each casting the argument and the target to
 * the types that kind needs. Some kinds return a value: a remapped packed pair, a comparison, a
 * new item or a membership test. The rest act through side effects and return Unit. The largest
 * branch keeps an error display in a layout in step with the latest report. It switches between a
 * full details view and a small counter badge, creates each view lazily, and stores the report so
 * the next call can tell whether the mode changed.
 */
package app.animation

import android.graphics.Color
import android.os.CancellationSignal
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.internal.widget.FrameContainerLayout
import gr.w3_2
import ht.e5_2
import ht.q9_2
import i1.o5_2
import i1.z9_2

class ViewUpdateLambda(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * The w3 argument is not kept. Only the text view becomes the target, with kind 3.
     */
    constructor(w3: w3_2, view3: DivLineHeightTextView) : this(view3, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(optionalValue: Any?): Any {
        when (kind) {
            0 -> {
                // Keeps the upper 32 bits and maps the lower 32 bits through the stored function.
                val value = optionalValue as t3.l_2
                val offset = value.a
                // toInt keeps the low 32 bits. For example, packed 0x0000000500000007 gives x 7
                // and y 5.
                val x = offset.toInt()
                val y = (offset shr 32).toInt()
                val lambda = target as Function1<Any?, Any?>
                val newX = (lambda(x) as Number).toInt()
                // Masking newX to 32 bits stops a negative result from sign-extending over y. For
                // example, newX -1 fills the low word and y is unchanged.
                return t3.l_2(0xffffffffL and newX.toLong() or (y.toLong() shl 32))
            }
            1 -> {
                val scope = optionalValue as d2.d0_2
                val container = target as ShadowGraphicsLayerElement
                val value = container.a
                // Copies five fields of the element into the scope in this order. Only the first
                // is converted through A1 before being set.
                scope.i(scope.A1(value))
                val value2 = container.b
                scope.M0(value2)
                val value3 = container.c
                scope.e(value3)
                val value4 = container.d
                scope.o(value4)
                val value5 = container.e
                scope.s(value5)
            }
            2 -> {
                val cause = optionalValue as Throwable?
                if (cause != null) {
                    val signal = target as CancellationSignal
                    signal.cancel()
                }
            }
            3 -> {
                val underline = optionalValue as e5_2
                val textView = target as DivLineHeightTextView
                // Delegates to w3_2.m with the view and the new value.
                w3_2.m(textView, underline)
            }
            4 -> {
                val elevation = optionalValue as e3.h0_2
                val transition = target as String
                e3.e0_2.d(elevation, transition)
                val targetValue = 0f
                // After the stored string has been applied, a fixed 0f is set under e3.a0_2.s.
                elevation.d(e3.a0_2.s, targetValue)
            }
            5 -> {
                // Compares the argument's a field with the target and returns the result boxed.
                return (optionalValue as o5_2).a == target as z9_2
            }
            6 -> {
                val interpolator = optionalValue as d2.d0_2
                val constraint = target as b0.w1_2.d_2
                // The constraint's current value is read as a Number and passed on as a Float.
                interpolator.l((constraint.value as Number).toFloat())
            }
            7 -> {
                val drawable = optionalValue as vr.d_2
                val newState = target as mq.b_2
                // Looks up the set of codes for the drawable's current state. Each code is removed
                // from f, and every observer registered under it in h is run.
                val states = newState.g
                val currentState = drawable.a()
                val scales = states.get(currentState) as Set<*>?
                val codes = scales?.toList()
                if (codes != null) {
                    for (code in codes as List<String>) {
                        newState.f.remove(code)
                        val observers = newState.h.get(code) as hq.z_2?
                        if (observers != null) {
                            val iterator = observers.a_2()
                            while (iterator.hasNext()) {
                                (iterator.next() as () -> Any?).invoke()
                            }
                        }
                    }
                }
            }
            8 -> {
                val title = optionalValue as mr.j_2
                val targetState = target as mr.i_2
                val structure = targetState.f
                val detailed = title.a
                var counterView: AppCompatTextView? = null
                // f holds the previous report. A null f means nothing has been shown yet, which is
                // also treated as a change and clears both views.
                val layout = targetState.b
                // The mode changed, so drop both presentations.
                if (structure == null || structure.a != detailed) {
                    val container = targetState.d
                    if (container != null) {
                        layout.removeView(container)
                    }
                    targetState.d = null
                    val details = targetState.e
                    if (details != null) {
                        layout.removeView(details)
                    }
                    targetState.e = null
                }
                // c and b are counts that choose the details text and the badge background below.
                val warningCount = title.c
                val errorCnt = title.b
                if (detailed) {
                    // The details view is created once and reused on later calls in the same mode.
                    if (targetState.e == null) {
                        val view = mr.a_2(
                            layout.context,
                            a8.u0_2(targetState, 6),
                            er.o_2(targetState, 3)
                        )
                        // -1 is MATCH_PARENT for both sides, so the details fill the layout.
                        layout.addView(view, ViewGroup.LayoutParams(-1, -1))
                        targetState.e = view
                    }
                    val details = targetState.e
                    if (details != null) {
                        var text = title.e
                        val summary = title.d
                        // With both errors and warnings, the summary, a blank-line separator and e
                        // are combined through q9_2.i. With no warnings, only the summary is
                        // shown. With warnings but no errors, e is kept. For example, errorCnt 2
                        // and warningCount 1 take the first path.
                        if (errorCnt > 0 && warningCount > 0) {
                            text = q9_2.i(summary, "\n\n", text)
                        } else if (warningCount <= 0) {
                            text = summary
                        }
                        details.d.setText(text)
                    }
                } else {
                    // The badge exists only while title.b() yields non-empty text. Empty text
                    // removes any badge already shown.
                    val trusted = title.b()
                    val notEmptyTrusted = trusted.isNotEmpty()
                    if (notEmptyTrusted) {
                        if (targetState.d == null) {
                            val context = layout.context
                            val counterText = AppCompatTextView(context)
                            counterText.setBackgroundResource(gq.e_2.error_counter_background)
                            // Sizes given to setTextSize(float) are in scaled pixels.
                            counterText.setTextSize(12.0f)
                            counterText.setTextColor(Color.BLACK)
                            counterText.setGravity(Gravity.CENTER)
                            counterText.setElevation(
                                counterText.getResources()
                                    .getDimension(gq.d_2.div_shadow_elevation)
                            )
                            val clickListener = com.applovin.impl.mediation.debugger.ui.testmode.d_2(
                                targetState,
                                4
                            )
                            counterText.setOnClickListener(clickListener)
                            val display = layout.context.resources.displayMetrics
                            // The badge is 24 and its margins 8, converted through gr.a_2.y with
                            // the display metrics.
                            val widthHeight = gr.a_2.y(24, display)
                            val params = ViewGroup.MarginLayoutParams(widthHeight, widthHeight)
                            val margin = gr.a_2.y(8, display)
                            params.topMargin = margin
                            params.leftMargin = margin
                            params.rightMargin = margin
                            params.bottomMargin = margin
                            val defAttr = FrameContainerLayout.o
                            // The badge sits inside its own frame that fills the layout. That
                            // frame is what d stores and what later removals target.
                            val frame = FrameContainerLayout(layout.context)
                            frame.addView(counterText, params)
                            layout.addView(
                                frame,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            targetState.d = frame
                        }
                    } else {
                        val container = targetState.d
                        if (container != null) {
                            layout.removeView(container)
                        }
                        targetState.d = null
                    }
                    // The badge is read back from the frame's first child, so a frame reused from
                    // an earlier call is updated too.
                    val cntVg: ViewGroup? = targetState.d
                    val child = cntVg?.getChildAt(0)
                    if (child is AppCompatTextView) {
                        counterView = child
                    }
                    if (counterView != null) {
                        counterView.setText(title.b())
                        // Both warnings and errors, warnings only, or otherwise the error style.
                        // The error style also covers zero of each.
                        counterView.setBackgroundResource(
                            if (warningCount > 0 && errorCnt > 0) {
                                gq.e_2.warning_error_counter_background
                            } else if (warningCount > 0) {
                                gq.e_2.warning_counter_background
                            } else {
                                gq.e_2.error_counter_background
                            }
                        )
                    }
                }
                // Stored last, so the next call compares against this report's mode.
                targetState.f = title
            }
            9 -> {
                val itemSize = optionalValue as androidx.compose.runtime.s0_2
                val data = target as x3.a0_2
                // Returns a new x0_2 built from the target and 1.
                return androidx.compose.foundation.lazy.layout.x0_2(data, 1)
            }
            else -> {
                val name = optionalValue as String
                val processor = target as z7.n_2
                // Any kind outside 0 to 9 lands here. It returns true when the name is absent from
                // processor.c().
                return name !in processor.c()
            }
        }
        // Kinds that only cause side effects fall through to this Unit.
        return Unit
    }

}
