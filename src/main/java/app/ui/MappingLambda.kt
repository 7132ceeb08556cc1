/*
 * Maps one argument to a result chosen by id, and the ids cover unrelated conversions. Any id
 * outside 0 to 6 returns Unit.
 */
package app.ui

import m3.h_2

internal class MappingLambda(val id: Int) : (Any?) -> Any? {

    /**
     * The density argument is ignored; this constructor always selects id 4.
     */
    constructor(density: t3.e_2) : this(4)

    override fun invoke(arg: Any?): Any? {
        return when (this.id) {
            0 -> {
                androidx.compose.animation.b_2.c(a0.z0_2.f(null, 3), a0.u1_2.a)
            }
            1 -> {
                b0.o_2((arg as t3.f_2).b)
            }
            2 -> {
                val rect = arg as c2.c_2
                b0.r_2(rect.a, rect.b, rect.c, rect.d)
            }
            3 -> {
                // The cast still runs, so a non-Int argument throws even though the result is
                // always null.
                arg as Int
                null
            }
            4 -> {
                val setting = arg as l3.x_2
                "'${setting.a()}' ${setting.c()}"
            }
            5 -> {
                e3.e0_2.c(arg as e3.h0_2)
                Unit
            }
            6 -> {
                val node: c1.j_2 = arg as c1.j1_2
                val number = node.b()
                var command: h_2? = null
                if (number != null) {
                    val offset = number.toInt()
                    val packed = node.f
                    // For example, a low half of node.f equal to 120 and a number of 20 give
                    // h_2(100, 0); a null number yields null.
                    command = h_2((packed and 0xffffffffL).toInt() - offset, 0)
                }

                command
            }
            else -> {
                Unit
            }
        }
    }
}
