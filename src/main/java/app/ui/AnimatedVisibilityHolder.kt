/*
 * Holds one shared composable content object. Its invoke ignores its scope, builds a modifier from
 * f_2.e(1f, Modifier) with a rectangular background of a fixed packed color, and passes that
 * modifier to j0.f_2.a. ANIMATED_VISIBILITY_CONTENT wraps the object once through s1.d_2 with a
 * fixed key.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

internal object AnimatedVisibilityHolder {

    object AnimatedVisibilityContent : Function3<a0.e0_2, Composer, Int, Unit> {
        override fun invoke(scope: a0.e0_2, composer: Composer, changed: Int) {
            // Translucent overlay
            val modifier =
                androidx.compose.foundation.layout.f_2.e(1f, Modifier)
                    .background(
                        a2.g_2.h(2580335820L),
                        RectangleShape,
                    )

            j0.f_2.a(modifier, composer, 6)
        }
    }

    internal val ANIMATED_VISIBILITY_CONTENT =
        s1.d_2(
            -232887428,
            AnimatedVisibilityContent,
            false,
        )
}
