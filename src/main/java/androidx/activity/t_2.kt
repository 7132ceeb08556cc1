/*
 * Callback base: a marks it enabled, e() cancels each c_2 held in b, subclasses implement b(), and
 * the other hooks do nothing by default.
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class t_2(enabled: Boolean) {

    @JvmField var a: Boolean = enabled

    @JvmField val b = CopyOnWriteArrayList<c_2>()

    @JvmField var c: kotlin.jvm.internal.k_2? = null

    abstract fun b()

    open fun d(backEvent: b_2) {}

    open fun c(backEvent: b_2) {}

    open fun a() {}

    fun e() = b.forEach(c_2::cancel)
}
