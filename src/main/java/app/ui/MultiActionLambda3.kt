/*
 * Runs one of three actions, chosen by kind, each time the instance is invoked. The state and
 * target values are cast to the types that branch expects. They must match, or the cast throws
 * ClassCastException. The last branch compares the current head and tail values with the ones it
 * saved earlier, refreshes bounds only when one of them has changed, and then stores the current
 * values for the next call.
 */
package app.ui

import androidx.compose.runtime.MutableState

class MultiActionLambda3(private val kind: Int, private val state: Any, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Flips the boolean state, then sets e on the target to true.
            0 -> {
                val ref = state as MutableState<Boolean>
                ref.value = !ref.value
                (target as z3.n_2).e = true
            }
            1 -> {
                val holder = target as i1.p5_2
                val current = holder.a
                val indicator = state as i1.z9_2
                // Nothing happens when the indicator already equals holder.a. Otherwise F is
                // called with holder.b and a value built from the indicator and 5, and c is
                // invalidated if it is present.
                if (indicator != current) {
                    zt.p_2.F(holder.b, a0.k1_2(indicator, 5))
                    holder.c?.invalidate()
                }
            }
            else -> {
                val anchor = state as x2.t2_2
                val info = anchor.f
                val infoInfo = anchor.g
                val savedRange = anchor.d
                val savedIndex = anchor.e
                // A missing value or missing saved value gives a distance of 0f. On the first
                // call, with nothing saved yet, the refresh below is skipped. With a saved 10f and
                // a current 12f, the distance is 2f and the refresh runs.
                val headDistance = if (info != null && savedRange != null) info.a() - savedRange else 0f
                val tailDistance = if (infoInfo != null && savedIndex != null) infoInfo.a() - savedIndex else 0f
                if (headDistance != 0f || tailDistance != 0f) {
                    val targetId = anchor.b
                    val parent = target as androidx.compose.ui.platform.c_2
                    val parentId = parent.A(targetId)
                    val headNode = parent.t().b(parent.n) as e3.x_2?
                    if (headNode != null) {
                        // If the head bounds cannot be updated, the IllegalStateException is
                        // swallowed so the tail update and the invalidation still run.
                        try {
                            parent.p?.let { it.a.setBoundsInScreen(parent.k(headNode)) }
                        } catch (e: IllegalStateException) {
                            // bounds could not be refreshed; ignored
                        }
                    }
                    val tailNode = parent.t().b(parent.o) as e3.x_2?
                    if (tailNode != null) {
                        try {
                            parent.q?.let { it.a.setBoundsInScreen(parent.k(tailNode)) }
                        } catch (e: IllegalStateException) {
                            // bounds could not be refreshed; ignored
                        }
                    }
                    // Invalidation happens once, after both bound updates.
                    parent.d.invalidate()
                    // The per-id updates and the call to w run only when the node for parentId
                    // exists and its a.c is non-null.
                    val parentNode = parent.t().b(parentId) as e3.x_2?
                    if (parentNode != null) {
                        val descriptionModifier = parentNode.a
                        val delegate = descriptionModifier?.c
                        if (delegate != null) {
                            val drawer = info
                            if (drawer != null) {
                                parent.s.h(parentId, drawer)
                            }
                            val highlightOwner = infoInfo
                            if (highlightOwner != null) {
                                parent.t.h(parentId, highlightOwner)
                            }
                            parent.w(delegate)
                        }
                    }
                }
                // The current values are saved even when nothing changed, so the next call
                // measures change from this point.
                if (info != null) {
                    anchor.d = info.a()
                }
                if (infoInfo != null) {
                    anchor.e = infoInfo.a()
                }
            }
        }
    }
}
