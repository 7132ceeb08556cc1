/*
 * Ignores both arguments and returns Specs.spring with 1 and a PackedSize whose two 32-bit halves
 * are both 1, packed as 0x100000001; INSTANCE is a shared two-argument instance.
 */
package app.animation

import transition.Specs
import units.PackedSize

class PairCombiner(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val l = 1L
        // Both packed halves hold a threshold of one
        val threshold = PackedSize((l and 0xffffffffL) or (l shl 32))
        return Specs.spring(1, threshold)
    }

    companion object {
        @JvmField
        val INSTANCE = PairCombiner(2)
    }
}
