/*
 * Builds a 101-entry lookup table for a cubic Bezier easing curve and reads fling distance and
 * velocity coefficients from it by linear interpolation. The init block finds, for each x = i/100,
 * the curve parameter t by bisection on x(t), then stores y(t) in SPLINE_TABLE. flingResultFor
 * maps a fraction to a table slot, takes the slope to the next slot as the velocity, and
 * interpolates the distance through MultiTypeHandler.mapLinear. The table is filled once, when the
 * object is first used.
 */
package app.animation

import kotlin.math.abs

object CubicBezierEasing {

    /**
     * 101 entries sample x from 0 to 1 inclusive in steps of 0.01.
     */
    private const val SPLINE_TABLE_ELEMENTS = 101

    /**
     * Entry i holds the curve's y at x = i/100, and entry 100 is set to exactly 1.
     */
    val SPLINE_TABLE: FloatArray = FloatArray(SPLINE_TABLE_ELEMENTS)

    init {
        // Second table with the axes swapped; it is filled in but not kept.
        val timeTable = FloatArray(SPLINE_TABLE_ELEMENTS)
        // Both lower bounds carry over between samples: the target x grows with i and the curve
        // rises, so the t found for one sample is a valid lower bound for the next.
        var lowerBound = 0f
        var yLowerBound = 0f
        // Runs i = 0..99; the endpoint entry is assigned after the loop.
        for (i in 0 until SPLINE_TABLE_ELEMENTS - 1) {
            val x = i / (SPLINE_TABLE_ELEMENTS - 1f)
            var upperBound = 1.0f
            var aGuessT = 0f
            var oneMinusT = 0f
            var coefficient = 0f
            var cube = 0f
            while (true) {
                // Takes the midpoint of the current bracket; only the upper bound is reset for
                // each sample.
                aGuessT = (upperBound - lowerBound) / 2.0f + lowerBound
                oneMinusT = 1.0f - aGuessT
                coefficient = aGuessT * 3.0f * oneMinusT
                cube = aGuessT * aGuessT * aGuessT
                // x(t) = 3t(1-t)^2·0.175 + 3t^2(1-t)·0.35 + t^3, written with the shared factor
                // 3t(1-t) pulled out.
                val currentX = (aGuessT * 0.35000002f + oneMinusT * 0.175f) * coefficient + cube
                if (abs(currentX - x) < 1e-05) {
                    break
                }
                if (currentX > x) {
                    upperBound = aGuessT
                } else {
                    lowerBound = aGuessT
                }
            }
            // y(t) = 3t(1-t)^2·0.5 + 3t^2(1-t) + t^3 at the t just found; for i = 0 the search
            // ends near t = 0, so y is near 0.
            SPLINE_TABLE[i] = (oneMinusT * 0.5f + aGuessT) * coefficient + cube

            // Runs the same bisection with the axes swapped: it solves y(t) = x, then evaluates
            // x(t).
            var yUpperBound = 1.0f
            var yGuessT = 0f
            var yOneMinusT = 0f
            var yCoefficient = 0f
            var yCube = 0f
            while (true) {
                yGuessT = (yUpperBound - yLowerBound) / 2.0f + yLowerBound
                yOneMinusT = 1.0f - yGuessT
                yCoefficient = yGuessT * 3.0f * yOneMinusT
                yCube = yGuessT * yGuessT * yGuessT
                val currentY = (yOneMinusT * 0.5f + yGuessT) * yCoefficient + yCube
                if (abs(currentY - x) < 1e-05) {
                    break
                }
                if (currentY > x) {
                    yUpperBound = yGuessT
                } else {
                    yLowerBound = yGuessT
                }
            }
            timeTable[i] = (yGuessT * 0.35000002f + yOneMinusT * 0.175f) * yCoefficient + yCube
        }
        // Setting both final entries to 1 makes the curve end exactly at (1, 1) without searching
        // for the endpoint.
        timeTable[SPLINE_TABLE_ELEMENTS - 1] = 1f
        SPLINE_TABLE[SPLINE_TABLE_ELEMENTS - 1] = 1f
    }

    /**
     * Fractions outside [0, 1] are clamped first. Example: 0.255 gives index 25, velocity (T[26] −
     * T[25]) / 0.01, and distance 0.005·velocity + T[25].
     */
    fun flingResultFor(fraction: Float): FlingResult {
        var velocityCoefficient = 0f
        val value = fraction.coerceIn(0f, 1f)
        val index = ((SPLINE_TABLE_ELEMENTS - 1) * value).toInt()
        // Only index 100, which is a clamped fraction of 1, takes the else branch and returns
        // distance 1 with the initial velocity 0.
        val distanceCoefficient = if (index < SPLINE_TABLE_ELEMENTS - 1) {
            val splineIndexFraction = index / (SPLINE_TABLE_ELEMENTS - 1f)
            val nextSplineIndexFraction = (index + 1) / (SPLINE_TABLE_ELEMENTS - 1f)
            val splineValue = SPLINE_TABLE[index]
            velocityCoefficient =
                (SPLINE_TABLE[index + 1] - splineValue) /
                        (nextSplineIndexFraction - splineIndexFraction)
            MultiTypeHandler.mapLinear(
                value, splineIndexFraction, velocityCoefficient, splineValue
            )
        } else {
            1f
        }
        return FlingResult(distanceCoefficient, velocityCoefficient)
    }

    /**
     * Equality uses Float.compareTo, so NaN equals NaN and 0.0 differs from -0.0, which matches
     * the hashCode built from Float.hashCode.
     */
    class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float) {
        override fun equals(other: Any?) =
            other === this || (other is FlingResult &&
                    distanceCoefficient.compareTo(other.distanceCoefficient) == 0 &&
                    velocityCoefficient.compareTo(other.velocityCoefficient) == 0)

        override fun hashCode() =
            31 * distanceCoefficient.hashCode() + velocityCoefficient.hashCode()

        override fun toString() =
            "FlingResult(distanceCoefficient=${distanceCoefficient}, " +
                    "velocityCoefficient=$velocityCoefficient)"
    }

}
