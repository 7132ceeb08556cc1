/*
 * Runs one of two paths, chosen by variant, when a() is called. Variant 0 releases the
 * ScreenController and then calls c on the owner's lifecycle with the observer. Any other variant
 * updates parent.b for key from entry. Wrong types for the chosen variant throw ClassCastException
 * at the casts.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.ScreenController

class DisposableCallback(
    @JvmField val target: Any?,
    @JvmField val variant: Int,
    @JvmField val key: Any?,
    @JvmField val entry: Any?
) : androidx.compose.runtime.r0_2 {
    override fun a() {
        when (variant) {
            0 -> {
                (target as ScreenController).release()

                (key as LifecycleOwner).lifecycle.c(entry as LifecycleStateObserver)
            }

            else -> {
                val parent = target as t1.f_2
                val map = parent.c
                val k = key
                val registry = entry as t1.j_2
                // parent.b changes only when map.k(k) returns this exact entry object; an equal
                // but distinct object leaves it unchanged.
                if (map.k(k) === registry) {
                    val b = parent.b
                    val b2 = registry.b()
                    // An empty b2 removes the key instead of storing an empty value.
                    if (b2.isEmpty()) {
                        b.remove(k)
                    } else {
                        b.put(k, b2)
                    }
                }
            }
        }
    }
}
