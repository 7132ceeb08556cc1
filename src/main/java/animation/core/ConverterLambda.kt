/*
 * Converts or restores values by a type code, returning Unit for the cases that produce nothing.
 * Cases 1 and 3 are inverse packings between a Long and a two-float vector, and case 2 unwraps a
 * one-float vector. Cases 5 to 7 rebuild objects from saved lists through savers.
 */
package animation.core

class ConverterLambda(val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            // The invoked function's result is dropped, so this case returns Unit.
            0 -> {
                (p1 as () -> Any?)()
            }
            1 -> {
                // The packed Long holds the first float's raw bits in its upper 32 bits and the
                // second's in its lower 32 bits, matching the packing in case 3, so values
                // round-trip bit for bit.
                val packed = (p1 as t3.g_2).a
                return AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }
            2 -> {
                return (p1 as AnimationVector1D).value
            }
            3 -> {
                val vector = p1 as AnimationVector2D
                // The mask stops v2's sign bit from spreading when its Int bits widen to Long; raw
                // bits 0x80000000 would otherwise become 0xFFFFFFFF80000000 and overwrite v1's
                // half.
                val packed = (vector.v1.toRawBits().toLong() shl 32) or
                    (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return c2.b_2(packed)
            }
            4 -> {
                // Cases 4 and 8 and the else branch only check the argument's type and then return
                // Unit.
                p1 as Boolean
            }
            5 -> {
                val list = p1 as List<Any?>
                val spansValue = list[1]
                val saver = h3.a0_2.b_5
                // A saved `false` or null marks a missing entry.
                val spans = if (spansValue == false || spansValue == null) {
                    null
                } else {
                    (saver.b as (Any) -> Any?)(spansValue) as List<Any>?
                }
                // The text at index 0 is required: null there throws at the !! below.
                val text = list[0] as String?
                return h3.c_2(spans, text!!)
            }
            6 -> {
                val list = p1 as List<Any?>
                val ranges = ArrayList<Any>(list.size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    val saver = h3.a0_2.c
                    val range = if (item != false && item != null) {
                        (saver.b as (Any) -> Any?)(item)
                    } else {
                        null
                    }
                    // A false or null item becomes null and then fails the !!, so every saved item
                    // must be present.
                    ranges.add(range!!)
                }
                return ranges
            }
            7 -> {
                val list = p1 as List<Any?>
                // The url is required, while the styles at index 1 may be missing.
                val url = (list[0] as String?)!!
                val stylesValue = list[1]
                val saver = h3.a0_2.j
                val styles = if (stylesValue != false && stylesValue != null) {
                    (saver.b as (Any) -> Any?)(stylesValue) as h3.k0_2?
                } else {
                    null
                }
                return h3.k_2.a_2(url, styles)
            }
            8 -> {
                p1 as Int
            }
            else -> {
                p1 as h3.j0_2
            }
        }

        return Unit
    }
}
