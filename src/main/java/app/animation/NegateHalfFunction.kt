/*
 * Maps an Int to minus half of it with truncating division, so 7 gives -3 and -6 gives 3; INSTANCE
 * is a shared one-argument instance.
 */
package app.animation

class NegateHalfFunction(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val value = (arg as Number).toInt()
        return -value / 2
    }

    companion object {
        @JvmField
        val INSTANCE = NegateHalfFunction(1)
    }
}
