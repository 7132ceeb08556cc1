/*
 * Holds the deceleration exponent ln(0.78)/ln(0.9), about 2.358, computed once as a Float.
 */
package app.animation

import kotlin.math.ln

object FlingConstants {

    val DECELERATION_RATE = (ln(0.78) / ln(0.9)).toFloat()

}
