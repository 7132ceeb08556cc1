/*
 * One-argument lambda whose f selects one of five unrelated bodies. Each body casts the captured g
 * and the argument p1 to its own types.
 */
package androidx.activity

import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import f2.DrawScope
import gr.DivTextBinder
import ht.Strikethrough
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import x2.TextFieldHolder

// f selects which bundled lambda body runs; g is the value it captured.
class u_2(@JvmField val g: Any?, @JvmField val f: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Keeps only the view and selects body 2; the binder argument is not stored.
     */
    constructor(binder: DivTextBinder, view: DivLineHeightTextView) : this(view, 2)

    override fun invoke(p1: Any?): Any? {
        when (f) {
            0 -> {
                val event = p1 as b_2
                val outer = g as z_2
                // The last enabled callback in the list receives the event and is stored in
                // outer.c, where v_2 body 0 reads it for later events.
                val activeCallback = outer.b.lastOrNull { callback -> callback.a }
                outer.c = activeCallback
                if (activeCallback != null) {
                    activeCallback.d(event)
                }
                return Unit
            }
            1 -> {
                val failure = p1 as Throwable?
                val workCompleter = g as androidx.work.k_2
                // A null failure means normal completion, which require accepts only when the
                // future is already done; otherwise it throws IllegalArgumentException.
                if (failure == null) {
                    require(workCompleter.b.isDone()) { "Failed requirement." }
                } else if (failure is CancellationException) {
                    workCompleter.b.cancel(true)
                } else {
                    val future = workCompleter.b
                    val cause = failure.cause
                    // Unwraps one level: a failure with a cause reports that cause, and one
                    // without reports itself.
                    val causedBy = cause ?: failure
                    future.setException(causedBy)
                }
                return Unit
            }
            2 -> {
                val line = p1 as Strikethrough
                DivTextBinder.applyStrikethrough(g as DivLineHeightTextView, line)
                return Unit
            }
            3 -> {
                val list = p1 as MutableList<Any?>
                list.add(g)
                return Unit
            }
            else -> {
                // Any f outside 0 to 3 draws through the holder's callback, passing the scope's
                // canvas and layer; a null callback draws nothing.
                val scope = p1 as DrawScope
                val canvas = scope.drawContext().canvas()
                val binder = g as TextFieldHolder
                binder.callback?.invoke(canvas, scope.drawContext().layer)
                return Unit
            }
        }
    }
}
