/*
 * Performs one of three actions picked by variant and returns the result. Variant 0 toggles a
 * Boolean state and sets e on second to true, and variant 1 passes second and first to
 * ImageViewHelper.update. Any other variant calls yu.f_2.b with the scope only when channel.b() is
 * true and returns true, otherwise it returns false.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import views.ImageViewHelper

class UiAction(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return when (variant) {
            0 -> {
                val mutableState = first as androidx.compose.runtime.MutableState<Any?>
                // The state must hold a non-null Boolean; any other value throws at the cast.
                mutableState.value = !(mutableState.value as Boolean)

                (second as z3.n_2).e = true
                Unit
            }

            1 -> {
                val imageView = first as ImageView
                ImageViewHelper.update(second as View, imageView)

                Unit
            }

            else -> {
                val channel = first as m0.o0_2
                if (channel.b()) {
                    yu.f_2.b(second as kotlinx.coroutines.CoroutineScope, null, null, i1.g4_2(channel, null), 3)

                    true
                } else {
                    false
                }
            }
        }
    }
}
