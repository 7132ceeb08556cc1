/*
 * Resets the given progress animatable to 0 at once, with no animation, suspending until the snap
 * is applied.
 */
package story

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun StoryProgressAnimation(progressAnimatable: Animatable<Float, AnimationVector1D>) {
    progressAnimatable.snapTo(0f)
}
