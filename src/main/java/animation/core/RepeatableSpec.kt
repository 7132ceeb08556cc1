/*
 * Repeats a duration spec a fixed number of times. It maps overall play time to a time inside one
 * cycle and lets the base spec compute value and velocity there. A cycle is the base's delay plus
 * duration, in nanoseconds. The start offset moves play time forward and shortens the total
 * duration. In any mode other than Restart, odd cycles run backwards.
 */
package animation.core

import kotlin.math.min

class RepeatableSpec<V : AnimationVector>(
    val iterations: Int,
    val baseSpec: VectorizedDurationSpec<V>,
    val repeatMode: RepeatMode,
    initialStartOffset: Long
) : VectorizedFiniteSpec<V> {
    init {
        if (iterations < 1) {
            throw IllegalArgumentException("Iterations count can't be less than 1")
        }
    }

    val totalDuration = (baseSpec.delayMillis + baseSpec.durationMillis) * 1_000_000L
    val startOffset = initialStartOffset * 1_000_000L

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = iterations * totalDuration - startOffset

    fun toLocalTime(playTimeNanos: Long): Long {
        val adjustedTime = playTimeNanos + startOffset
        if (adjustedTime <= 0L) {
            return 0L
        }

        // With a 300 ms cycle, 3 iterations and no offset, 700 ms gives iteration 2 and local time
        // 100 ms, which runs forward. At 400 ms, iteration 1 is odd, so the local time is reversed
        // to 300 − 100 = 200 ms. Times past the end stay in the last iteration instead of starting
        // a new one.
        val iteration = min(adjustedTime / totalDuration, iterations - 1L)
        val localPlayTime = adjustedTime - iteration * totalDuration

        val isReversed = repeatMode != RepeatMode.Restart && iteration % 2 != 0L

        return if (isReversed) totalDuration - localPlayTime else localPlayTime
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = baseSpec.getValueFromNanos(
        toLocalTime(playTimeNanos),
        initialValue,
        targetValue,
        getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue)
    )

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = baseSpec.getVelocityFromNanos(
        toLocalTime(playTimeNanos),
        initialValue,
        targetValue,
        getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue)
    )

    fun getAdjustedVelocity(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        val adjustedTime = playTimeNanos + startOffset

        // After the first cycle, the velocity passed on is the spec's own velocity at the end of
        // that cycle. Evaluating at totalDuration − startOffset makes the adjusted time exactly
        // totalDuration, which takes the else branch, so the recursion stops after one level.
        return if (adjustedTime > totalDuration) {
            getVelocityFromNanos(totalDuration - startOffset, initialValue, targetValue, initialVelocity)
        } else {
            initialVelocity
        }
    }
}
