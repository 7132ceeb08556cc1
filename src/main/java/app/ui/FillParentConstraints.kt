/*
 * Pairs four fields of p with four fields of p.c, passing two pairs to z3.s_2.b and two to
 * z3.y_2.b, each with 0.0f and 6.
 */
package app.ui

object FillParentConstraints : Function1<z3.c_2, Unit> {
    override operator fun invoke(p: z3.c_2) {
        val parent = p.c

        val parentStart = parent.d
        z3.s_2.b(p.e, parentStart, 0.0f, 6)

        val parentEnd = parent.f
        z3.s_2.b(p.g, parentEnd, 0.0f, 6)

        val parentTop = parent.c
        z3.y_2.b(p.d, parentTop, 0.0f, 6)

        val parentBottom = parent.e
        z3.y_2.b(p.f, parentBottom, 0.0f, 6)
    }
}
