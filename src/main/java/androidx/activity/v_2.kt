/*
 * One-argument lambda whose f selects one of thirteen bodies, 0 to 11 plus a default, each casting
 * the captured g and the argument p1. Results vary by body: Unit, a Boolean, a pixel size or a new
 * text input adapter.
 */
package androidx.activity

import android.os.Looper
import androidx.compose.runtime.u1_2
import androidx.compose.ui.platform.AndroidComposeView
import c2.Releasable
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import d0.Indicator
import e3.FocusHelper
import e3.FocusRequesterHolder
import e3.FocusState
import f2.ContentDrawScope
import f2.DrawScope
import gj.OffsetUtils
import gr.ErrorKind
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import pq.Worker
import q2.TreeNode
import t3.Density
import x2.ActionRunnable
import x2.TextInputAdapter
import x3.HostView
import yu.CoroutineScopeHolder
import z7.DataStoreHolder

// f selects which bundled lambda body runs; g is the value it captured.
class v_2(@JvmField val g: Any?, @JvmField val f: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (f) {
            0 -> {
                val event = p1 as b_2
                val outer = g as z_2
                // The callback stored in outer.c by u_2 body 0 is preferred, then the last enabled
                // one in outer.b; with neither, the event is dropped.
                val activeCallback = outer.c
                    ?: outer.b
                        .lastOrNull { callback -> callback.a }
                activeCallback?.c(event)
                return Unit
            }
            1 -> {
                val focus = p1 as FocusState
                val holder = g as FocusRequesterHolder
                FocusHelper.applyFocusRequester(focus, holder.focusRequester)
                return Unit
            }
            2 -> {
                // p1 is ignored; the captured action runs whatever is passed.
                val action = g as () -> Unit
                action.invoke()
                return Unit
            }
            3 -> {
                val error = p1 as Exception
                val handler = g as (Exception, ErrorKind) -> Unit
                handler.invoke(error, ErrorKind.CAUGHT)
                return Unit
            }
            4 -> {
                val density = g as Density
                (p1 as Number).toFloat()
                return density.toPx(56)
            }
            5 -> {
                val scope = p1 as ContentDrawScope
                // Content draws first so the indicator line paints over it.
                scope.drawContent()
                val indicator = (g as androidx.compose.runtime.MutableState<*>).value as Indicator
                val strokeWidth = scope.toPx(indicator.width)
                // The line sits half a stroke above the bottom edge so the whole stroke stays
                // inside: height 100 and stroke 4 give y = 98.
                val lineY = Releasable.height(scope.size) - strokeWidth / 2
                val end = OffsetUtils.offset(Releasable.width(scope.size), lineY)
                val start = OffsetUtils.offset(0F, lineY)
                DrawScope.drawRoundRectIndicator(
                    scope,
                    indicator.brush,
                    start,
                    end,
                    strokeWidth,
                    0F,
                    496,
                )
                return Unit
            }
            6 -> {
                val color = (p1 as Number).toInt()
                val layout = g as DivTabsLayout
                layout.getDivider().setBackgroundColor(color)
                return Unit
            }
            7 -> {
                val worker = g as Worker
                worker.run()
                return Unit
            }
            8 -> {
                val candidate = p1 as TreeNode
                val cursor = g as Ref.ObjectRef<Any?>
                val current = cursor.element
                if (current == null && candidate.isEligible) {
                    cursor.element = candidate
                }
                // Returns true for every node. Once cursor.element is set, later eligible nodes
                // leave it unchanged, so the first eligible node wins.
                return true
            }
            9 -> {
                val scope = p1 as CoroutineScopeHolder
                val androidView = g as AndroidComposeView
                return TextInputAdapter(androidView, androidView.textInputService, scope)
            }
            10 -> {
                val action = p1 as () -> Unit
                val view = g as HostView
                // The action runs inline on the handler's own looper and is posted otherwise. With
                // no handler, it runs inline only on a thread without a Looper; elsewhere the post
                // is skipped.
                val sameThread = view.handler?.looper === Looper.myLooper()
                if (sameThread) {
                    action.invoke()
                } else {
                    view.handler?.post(ActionRunnable(1, action))
                }
                return Unit
            }
            11 -> {
                val key = p1 as String
                // Exact, case-sensitive match against the captured string.
                return key == g as String
            }
            else -> {
                val key = p1 as String
                val holder = g as DataStoreHolder
                // True only when the key is absent from the holder's key set.
                return !holder.keys().contains(key)
            }
        }
    }
}
