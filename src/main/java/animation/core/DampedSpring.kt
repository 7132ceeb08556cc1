/*
 * Evaluates a damped spring's position and velocity at a given time from the current value, the
 * velocity, the rest position in offset, the natural frequency and the damping ratio. The damping
 * ratio selects the overdamped, critically damped or underdamped closed-form solution. The result
 * packs the new position into the high 32 bits of a Long and the velocity into the low 32 bits.
 */
package animation.core

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin

class DampedSpring {
    var offset = 0f
    var naturalFrequency = 0.0
    var dampingRatio = 0f

    fun computeValue(currentValue:Float , velocity:Float , t_nanoSeconds:Long):Long{
//        compute the offset from the desired destination
        val xl = currentValue-offset
        // Divides by 1000, so 16,000,000 ns enters the formulas as 16000.0, and naturalFrequency
        // is applied per that unit.
        val xLong = t_nanoSeconds.toDouble()/1000.toDouble()
        var xFloat = 0.0
        var dxFloat = 0.0
        var xb = 0.0
        // This is the damping ratio squared, used below to form sqrt(ratio² − 1) or sqrt(1 −
        // ratio²).
        val w = dampingRatio.toDouble()*dampingRatio
        val zw = -dampingRatio * naturalFrequency
        when {
//            overdamped response
            dampingRatio>1f -> {
                val wd = Math.sqrt(w - 1.0) * naturalFrequency
                val za = zw + wd //compute the roots of the characteristic polynomial
                val zb = zw -wd
                // Splits the displacement xl into two exponential modes, xa and xb. They are
                // chosen so that at time zero the position equals xl and the derivative equals
                // velocity.
                xb = (zb*xl-velocity)/(zb-za)
                val xa = xl-xb
                val c1 = zb*xLong
                val power1 = exp(c1)*xa
                xFloat = power1+exp(za * xLong)*xb

                val power3 = exp(c1)*(xa*zb)
                val power4 = exp(za * xLong)*(xb*za)
                dxFloat = power3 + power4
            }
//            critically damped responce
            dampingRatio == 1f ->{
                // Uses the solution (xb + t·c3)·e^(−ω t); its derivative gives the velocity
                // computed below.
                xb = xl.toDouble()
                val c3 = velocity+naturalFrequency*xb
                val zc = -naturalFrequency * xLong
                val power1 = exp(zc)
                xFloat = power1*(xb+xLong*c3)
                val power2 = -naturalFrequency*xFloat
                val power3 = power1*c3
                dxFloat = power3+power2
            }
//             underdamped response
            else ->{
                xb = xl.toDouble()
                val wd = Math.sqrt(1.0 -w)*naturalFrequency
                // c2 is fitted so the sine term reproduces the initial velocity at t = 0, with wd
                // as the damped frequency.
                val c2 = (velocity-zw*xb)*(1f/wd)
                val za = wd*xLong
                val zq = zw*xLong
                val power1 = exp(zq)
                xFloat = (xb*cos(za)+c2*sin(za))*power1
                dxFloat = (zw*xFloat) + power1*(-wd*xb*sin(za)+wd*c2*cos(za))
            }
        }

        // Adds offset back, turning the displacement from rest into an absolute position.
        val computedOffset = xFloat + offset
        return computedOffset.toFloat().toRawBits().toLong().shl(32) or
        (dxFloat.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
