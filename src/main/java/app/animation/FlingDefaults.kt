/*
 * Supplies the platform scroll friction and a composable that remembers a fling decay spec. The
 * spec is rebuilt only when the density value changes.
 */
package app.animation

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object FlingDefaults {

    /**
     * Read once, when the object is first initialised.
     */
    val scrollFriction = ViewConfiguration.getScrollFriction()

    @Composable
    fun <T> rememberFlingDecay(): b0.y_2<T> {
        val density = x2.k1_2.h_4.current
        return remember(density.density) {
            b0.z_2<T>(FlingDecayAnimation(density))
        }
    }

}
