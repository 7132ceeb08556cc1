/*
 * Dispatches on kind, fixed at construction, to one of several unrelated conversions of a single
 * argument. Several kinds rebuild a value from a list read by position. Kind 1 splits a packed
 * Long into two Ints, kind 5 looks up a serializer for a class, kind 9 registers JSON element
 * names on a builder, kind 10 measures the step back from the cursor and kind 12 notifies
 * observers under a lock. Kinds 0, 6 and 7 only check the argument's type and return Unit, kind 11
 * returns it unchanged, and any other kind returns whether it is null.
 */
package app.ui

class ValueMapper(
    val kind: Int,
) : (Any?) -> Any? {

    // Always builds the kind 6 mapper; the arguments are not used.
    constructor(kind: Int, state: l0.w_2) : this(6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast only checks the type and throws for anything but a Float.
                it as Float
                Unit
            }
            1 -> {
                val packed = (it as t3.j_2).a
                // The high 32 bits give the first Int and the low 32 bits the second, so
                // 0x0000000300000005 gives (3, 5).
                b0.p_2((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            }
            2 -> {
                val list = it as List<Any?>
                val textUnitSaver = h3.a0_2.s
                val firstValue = list[0]
                val firstLine =
                    (if (firstValue != null) textUnitSaver.b.invoke(firstValue) as t3.o_2 else null)!!
                val restValue = list[1]
                val restLine =
                    (if (restValue != null) textUnitSaver.b.invoke(restValue) as t3.o_2 else null)!!
                s3.m_2(firstLine.a, restLine.a)
            }
            3 -> {
                // A false argument yields t3.o_2 built from t3.o_2.c without reading a list;
                // otherwise entries 0 and 1 must be a non-null Float and t3.p_2.
                if (it == false) {
                    t3.o_2(t3.o_2.c)
                } else {
                    val list = it as List<Any?>
                    val value = (list[0] as Float?)!!
                    val type = (list[1] as t3.p_2?)!!
                    t3.o_2(p3.l_2.o(value, type.a))
                }
            }
            4 -> {
                // The list layout is type, value, start, end, tag; start, end and tag must be
                // non-null, and the value at index 1 is read per branch.
                val list = it as List<Any?>
                val type = (list[0] as h3.f_2?)!!
                val start = (list[2] as Int?)!!
                val end = (list[3] as Int?)!!
                val tag = (list[4] as String?)!!
                when (type) {
                    h3.f_2.Paragraph -> {
                        val value = list[1]
                        val saver = h3.a0_2.h
                        var item: Any? = null
                        // A false or null value leaves item null, so the item!! below throws
                        // NullPointerException; the same holds in each branch that uses a saver.
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.t_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.Span -> {
                        val value = list[1]
                        val saver = h3.a0_2.i
                        var item: Any? = null
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.e0_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.VerbatimTts -> {
                        val value = list[1]
                        val saver = h3.a0_2.d
                        var item: Any? = null
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.r0_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.Url -> {
                        val value = list[1]
                        val saver = h3.a0_2.e
                        var item: Any? = null
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.q0_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.Link -> {
                        val value = list[1]
                        val saver = h3.a0_2.f
                        var item: Any? = null
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.k_2.b_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.Clickable -> {
                        val value = list[1]
                        val saver = h3.a0_2.g
                        var item: Any? = null
                        if (value != false && value != null) {
                            item = (saver.b as (Any?) -> Any?).invoke(value) as h3.k_2.a_2
                        }
                        h3.c_2.c_3(item!!, tag, start, end)
                    }
                    h3.f_2.String -> {
                        val value = (list[1] as String?)!!
                        h3.c_2.c_3(h3.g0_2(value), tag, start, end)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val kClass = it as tu.c_2<Any>
                val serializer = a1.e1_2.C(kClass)
                // When a1.e1_2.C gives no serializer, jv.e_2 is used only if a2.p_2.C accepts the
                // class; otherwise the result is null.
                if (serializer == null) {
                    if (a2.p_2.C(kClass)) jv.e_2(kClass) else null
                } else {
                    serializer
                }
            }
            6 -> {
                it as androidx.compose.foundation.lazy.layout.z0_2.c_2
                Unit
            }
            7 -> {
                it as lv.a_2
                Unit
            }
            8 -> {
                val list = it as List<Any?>
                val index = list[0] as Int
                val offset = list[1] as Float
                n0.b_2(index, offset, a1.j_2(list, 7))
            }
            9 -> {
                val builder = it as lv.a_2
                lv.a_2.a(builder, "JsonPrimitive", ov.l_2(JsonPrimitiveDescriptorLambda(5)))
                lv.a_2.a(builder, "JsonNull", ov.l_2(JsonNullDescriptorLambda(2)))
                lv.a_2.a(builder, "JsonLiteral", ov.l_2(JsonLiteralDescriptorLambda(6)))
                lv.a_2.a(builder, "JsonObject", ov.l_2(a6.c_2(1)))
                lv.a_2.a(builder, "JsonArray", ov.l_2(androidx.compose.runtime.i0_2(6)))
                Unit
            }
            10 -> {
                val state = it as c1.j1_2
                val text = state.g.c
                val selection = state.f
                // The low 32 bits of state.f are taken as the cursor offset into the text.
                val end = (selection and 0xffffffffL).toInt()
                // Start of the code point (or emoji) just before the cursor, or -1.
                val previousOffset: Int
                if (end > 0) {
                    val emojiCompat = r0.z1_2.c()
                    if (emojiCompat == null) {
                        // offsetByCodePoints steps over a surrogate pair as one code point, so for
                        // one letter followed by a two-unit emoji, end 3 gives 1.
                        previousOffset = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        val emojiStart = emojiCompat.b(text, end - 1)
                        // A negative result from emojiCompat.b falls back to stepping back one
                        // code point.
                        previousOffset = if (emojiStart < 0) {
                            if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                        } else {
                            emojiStart
                        }
                    }
                } else {
                    previousOffset = -1
                }
                if (previousOffset != -1) {
                    // The distance back to previousOffset is passed with 0, so end 3 and
                    // previousOffset 1 give m3.h_2(2, 0); a cursor at 0 yields null.
                    m3.h_2((state.f and 0xffffffffL).toInt() - previousOffset, 0)
                } else {
                    null
                }
            }
            11 -> it
            12 -> {
                // Observers run while the lock on u1.k_2.c is held, the list size is read once
                // before the loop, and each observer receives the same argument.
                synchronized(u1.k_2.c) {
                    val observers = u1.k_2.i
                    val size = (observers as Collection<*>).size
                    for (index in 0 until size) {
                        ((observers as List<*>)[index] as (Any?) -> Any?).invoke(it)
                    }
                }
                Unit
            }
            else -> it == null
        }
    }
}
