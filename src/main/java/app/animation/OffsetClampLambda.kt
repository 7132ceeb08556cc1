/*
 * Clamps four float components into fixed ranges and packs them into a d2.v_2 using the stored
 * density.
 */
package app.animation

class OffsetClampLambda(
    val density: e2.c_2
) : (b0.r_2) -> d2.v_2 {

    override fun invoke(optionalRect: b0.r_2): d2.v_2 {
        val rect = optionalRect
        // Two components are limited to 0..1 and two to -0.5..0.5. For example, 1.3 becomes 1.0
        // and -0.8 becomes -0.5.
        val top = rect.b.coerceIn(0.0f, 1.0f)
        val bottom = rect.c.coerceIn(-0.5f, 0.5f)
        val left = rect.d.coerceIn(-0.5f, 0.5f)
        val right = rect.a.coerceIn(0.0f, 1.0f)
        val packedValue = a2.g_2.f(top, bottom, left, right, e2.e_2.x)
        return d2.v_2(d2.v_2.a(packedValue, density))
    }

}
