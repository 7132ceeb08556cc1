/*
 * Implements a fling decay animation on top of FlingPhysics, built with the platform scroll
 * friction and a screen density. Each query recomputes the fling from the initial velocity instead
 * of caching it, so the methods can be called in any order. Duration is returned in nanoseconds.
 * Value and velocity at a given time come from FlingSpline, using progress through the fling's
 * duration in milliseconds.
 */
package app.animation

import kotlin.math.exp

class FlingDecayAnimation(density: t3.c_2) : b0.f0_2 {

    val decay = FlingPhysics(FlingDefaults.scrollFriction, density)

    override fun a(): Float = 0f

    override fun b(initialVelocity: Float): Long {
        val timeBasedDecay = decay.deceleration(initialVelocity)
        val exponentialBase = FlingConstants.DECELERATION_RATE
        // The formula yields milliseconds, which toLong truncates before scaling to nanoseconds.
        // For example, 250.7 ms becomes 250_000_000.
        return 1_000_000L * (exp(timeBasedDecay / (exponentialBase - 1.0)) * 1000.0).toLong()
    }

    override fun c(initialValue: Float, initialVelocity: Float): Float {
        val timeBasedDecay = decay.deceleration(initialVelocity)
        val coefficient = decay.friction
        val shape = decay.physicalCoefficient
        // The final value is the start plus the total fling distance, with the sign of the
        // velocity choosing the direction.
        return initialValue + Math.signum(initialVelocity) *
            (exp((FlingConstants.DECELERATION_RATE / (FlingConstants.DECELERATION_RATE - 1.0)) * timeBasedDecay) *
                (coefficient * shape)).toFloat()
    }

    override fun d(initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val decayInfo = decay.flingInfo(initialVelocity)
        val durationMillis = decayInfo.duration
        val progress =
            if (durationMillis > 0) playTimeMillis.toFloat() / durationMillis else 1.0f
        val scale =
            FlingSpline.flingResultFor(progress).velocityCoefficient
        // The spline's velocity coefficient times distance per millisecond gives speed per
        // millisecond. Multiplying by 1000 converts it to units per second.
        return Math.signum(decayInfo.initialVelocity) * scale * decayInfo.distance / durationMillis * 1000.0f
    }

    override fun e(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val decayInfo = decay.flingInfo(initialVelocity)
        val durationMillis = decayInfo.duration
        val progress =
            if (durationMillis > 0) playTimeMillis.toFloat() / durationMillis else 1.0f
        val scale =
            FlingSpline.flingResultFor(progress).distanceCoefficient
        // The position is the start plus the fraction of the total distance reached at this
        // progress, signed by the initial velocity.
        return initialValue + Math.signum(decayInfo.initialVelocity) * decayInfo.distance * scale
    }
}
