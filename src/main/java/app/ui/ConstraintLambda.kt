/*
 * Passes fields of the received value, of its c member and of the anchor to two z3 calls, the last
 * with percentWidthToDp(2f).
 */
package app.ui

import com.brivotor.core.util.percentWidthToDp

class ConstraintLambda(
    val anchor: z3.d_2,
) : Function1<z3.c_2, Any?> {

    override fun invoke(value: z3.c_2): Any? {
        val refs = value.c
        z3.s_2.b(value.e, refs.d, 0f, 6)
        z3.s_2.b(value.g, refs.f, 0f, 6)
        z3.y_2.b(value.d, anchor.e, percentWidthToDp(2f), 4)
        return Unit
    }
}
