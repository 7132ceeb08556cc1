// Bridge: b0.c0_2 stands for androidx.compose.animation.core.EasingKt (Compose animation-core 1.7.6), whose
// easings are named a..d in declaration order: d is LinearEasing.
package b0

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object c0_2 {
    @JvmField
    val d: Easing = LinearEasing
}
