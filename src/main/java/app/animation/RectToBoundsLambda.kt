/*
 * Converts a d2.v_2 into a b0.r_2 by reading its four components. SpringDefaults pairs it with
 * OffsetClampLambda.
 */
package app.animation

object RectToBoundsLambda : (d2.v_2) -> b0.r_2 {

    override fun invoke(rect: d2.v_2): b0.r_2 {
        val converted = d2.v_2.a(rect.a, e2.e_2.x)
        val top = d2.v_2.h(converted)
        val left = d2.v_2.g(converted)
        val bottom = d2.v_2.e(converted)
        val right = d2.v_2.d(converted)
        // The constructor order differs from the read order, so the argument positions here decide
        // which field receives each value.
        return b0.r_2(right, top, left, bottom)
    }

}
