/*
 * Routes one argument to one of four actions chosen by kind, casting target and arg to the types
 * that branch needs.
 */
package app.ui

class DispatchLambda2(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // If kind picks a branch whose casts don't match the actual target or arg, the call throws
        // ClassCastException.
        when (kind) {
            0 -> {
                z3.x_2.a(arg as e3.h0_2, target as z3.v_2)
            }
            1 -> {
                val exception = arg as Exception
                (target as gr.x1_2).invoke(exception, gr.z1_2.f)
            }
            2 -> {
                val semantics = arg as e3.h0_2
                val label = target as String
                semantics.d(e3.a0_2.K, label)
            }
            else -> {
                // Only the first call is forwarded
                if (x2.z1_2.b.compareAndSet(false, true)) {
                    (target as av.c_2).b(Unit)
                }
            }
        }
    }
}
