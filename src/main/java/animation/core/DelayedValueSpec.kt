/*
 * Holds the initial value for the whole duration and switches to the target once play time reaches
 * durationMillis in nanoseconds. For example, with 300 ms, 299,999,999 ns still gives
 * initialValue. Velocity stays the initial velocity.
 */
package animation.core

class DelayedValueSpec<V : AnimationVector>(
    override val durationMillis: Int
) : VectorizedDurationSpec<V> {

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return if (playTimeNanos < durationMillis * 1_000_000L) initialValue else targetValue
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = initialVelocity

    override val delayMillis: Int
        get() = 0
}
