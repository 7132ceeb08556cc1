/*
 * Adapts a Kotlin function to OnBackInvokedCallback and invokes it on each back invocation.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class y_2(@JvmField val a: () -> Unit) :
    OnBackInvokedCallback {
    override fun onBackInvoked() {
        a.invoke()
    }
}
