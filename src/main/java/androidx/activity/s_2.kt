/*
 * Under lock a, calling a() sets b, runs each task queued in c in order, then empties c.
 */
package androidx.activity

import app.compat.ActionInvoker

class s_2(
    executor: ComponentActivity.i_2, invoker: ActionInvoker) {

    @JvmField var b = false
    @JvmField val a = Any()
    @JvmField val c = ArrayList<() -> Unit>()

    fun a() = synchronized(a) {
        b = true
        c.forEach { task -> task.invoke() }
        c.clear()
    }
}
