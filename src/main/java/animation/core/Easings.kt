/*
 * Shared cubic Bézier easing curves, plus one shared b_2 built with argument 4.
 */
package animation.core

import androidx.media3.exoplayer.drm.b_2

object Easings {
    val FastOutSlowInEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
    val LinearOutSlowInEasing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
    val FastOutLinearInEasing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)

    val retryPolicy = b_2(4)
}
