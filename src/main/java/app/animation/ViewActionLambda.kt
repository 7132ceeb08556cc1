/*
 * One function class dispatches on kind to unrelated actions on the stored target. The actions are
 * an equality test, running a stored action, setting child clipping, adding an entry to a builder,
 * toggling touch interception on a tab pager, and handing parent coordinates to a receiver. Each
 * branch casts the argument and the target to what that kind expects. Most branches return Unit.
 */
package app.animation

import android.view.ViewGroup
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import i1.z9_2

class ViewActionLambda(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * The gr.i0_2 argument is dropped. Only the view is stored, with kind 2, the clipping action.
     */
    constructor(ignored: gr.i0_2, view2: ViewGroup) : this(view2, 2)

    override fun invoke(optionalValue: Any?): Any {
        return when (kind) {
            0 -> {
                // The Boolean result is returned boxed as Any.
                optionalValue == target
            }
            1 -> {
                val action = target as gr.k_2
                action.invoke()
                Unit
            }
            2 -> {
                val clipping = optionalValue as Boolean
                val child = target as ViewGroup
                (child as kr.i_2).setNeedClipping(clipping)
                val parent = child.parent
                // Turning clipping off also stops the direct parent from clipping its children, so
                // content past the child's bounds can show. Turning it back on leaves the parent
                // as it is.
                if (!clipping && parent is ViewGroup) {
                    parent.clipChildren = false
                }
                Unit
            }
            3 -> {
                val builder = optionalValue as e3.h0_2
                // e3.e0_2.c runs on the builder first. Only then is the new value stored under
                // e3.n_2.u.
                e3.e0_2.c(builder)
                val extra = target as z9_2
                val filterContainer = androidx.activity.w_2(extra, 3)
                val filterValue = e3.a_2(null, filterContainer)
                val filterKey = e3.n_2.u
                builder.d(filterKey, filterValue)
                Unit
            }
            4 -> {
                val needIntercept = optionalValue as Boolean
                val tabs = target as DivTabsLayout
                val tabsContainer = tabs.viewPager
                val processor =
                    if (needIntercept) kr.p_2.a else null
                tabsContainer.setOnInterceptTouchEventListener(processor)
                Unit
            }
            else -> {
                // Any kind other than 0 to 4 lands here. If w() returns null, the !! throws.
                val parentCoordinates = (optionalValue as u2.r_2).w()!!
                val receiver = target as x3.c0_2
                receiver.n(parentCoordinates)
                Unit
            }
        }
    }

}
