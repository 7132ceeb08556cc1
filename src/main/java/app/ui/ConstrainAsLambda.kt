/*
 * Sets constraints for one reference, which arrives as a z3.c_2. Two of its fields are each paired
 * with a field of its parent c and zero bias through z3.s_2.b. Then its field f is tied to
 * anchor.c through z3.y_2.b, with a margin from percentWidthToDp(2.0f). It always returns Unit.
 */
package app.ui

import com.brivotor.core.util.percentWidthToDp

internal class ConstrainAsLambda(
    private val anchor: z3.d_2,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val drefCreate = p1 as z3.c_2
        val parent = drefCreate.c

        val relation = parent.d
        val bias = 0f
        z3.s_2.b(
            drefCreate.e,
            relation,
            bias,
            6,
        )

        val relation2 = parent.f
        val bias2 = 0f
        z3.s_2.b(
            drefCreate.g,
            relation2,
            bias2,
            6,
        )

        // The margin passes through percentWidthToDp, so it is not a fixed 2.
        val margins = percentWidthToDp(2.0f)
        z3.y_2.b(
            drefCreate.f,
            anchor.c,
            margins,
            4,
        )

        return Unit
    }
}
