/*
 * Implements two-argument callbacks selected by b. Several branches render a screen composable
 * with a fixed h3_2.a(1), and several turn the second value into a field or list for a t1.m_2
 * scope. One returns 0.0f, one ignores its inputs, and branch 10 copies entries of a scatter map
 * into a saved map.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.h3_2
import components.ComponentScreen
import sections.SectionScreen
import ui.ConfigScreens

class p1_2(
    @JvmField val b: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (b) {
        0 -> {
            val scope = first as t1.m_2
            val state = second as s1_2
            // An empty result from state.b() becomes null.
            state.b().ifEmpty { null }
        }
        1 -> {
            val composer = first as androidx.compose.runtime.Composer
            val changed = second as Int
            // The changed flag is not used; the screen gets h3_2.a(1).
            ConfigScreens.Content(h3_2.a(1), composer)
            Unit
        }
        2 -> {
            val prev = first as Float
            val current = second as Float
            // Returns 0.0f whatever the two floats are.
            0.0f
        }
        3 -> {
            val scope = first as t1.m_2
            val request = second as h3.c_2
            // The list holds request.c first, then request.b converted by h3.a0_2.a with
            // h3.a0_2.b_5 and the scope.
            listOf(
                request.c,
                h3.a0_2.a(
                    request.b,
                    h3.a0_2.b_5,
                    scope,
                ),
            )
        }
        4 -> {
            val scope = first as t1.m_2
            (second as s3.a_2).a
        }
        5 -> {
            val scope = first as t1.m_2
            (second as o3.c_2).b.map {
                h3.a0_2.a(it, h3.a0_2.v, scope)
            }
        }
        6 -> {
            val scope = first as t1.m_2
            (second as h3.q0_2).a
        }
        7 -> {
            val scope = first as t1.m_2
            (second as s3.n_2).let {
                // The value becomes a two-element list: field a wrapped by s3.n_2.a_2, then field
                // b.
                listOf(s3.n_2.a_2(it.a), it.b)
            }
        }
        8 -> {
            val composer = first as androidx.compose.runtime.Composer
            val changed = second as Int
            ComponentScreen.Content(h3_2.a(1), composer)
            Unit
        }
        9 -> {
            val scope = first as f2.d_2
            val event = second as c2.b_2
            Unit
        }
        10 -> {
            val scope = first as t1.m_2
            val registry = second as t1.f_2
            val slots = registry.c
            val keys = slots.b
            val values = slots.c
            val metadata = slots.a
            // lastGroup is the index of the last metadata word to check; with fewer than two words
            // the loop never runs.
            val lastGroup = metadata.size - 2
            val saved = registry.b
            // Walks the occupied slots of the scatter map, eight control bytes per metadata word.
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = metadata[group]
                    // A word whose masked test equals the all-high-bits mask holds no occupied
                    // slot, so the whole word is skipped.
                    if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Earlier words give count 8; the last word gives 7, since group minus
                        // lastGroup is 0, its inverse is -1, and -1 ushr 31 is 1.
                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A byte below 128 marks an occupied slot, whose index is the word
                            // number times eight plus the byte position.
                            if ((word and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val state = (values[index] as t1.g_2).b()
                                // Empty state removes the key from saved so no stale entry
                                // remains; otherwise the state replaces the old value.
                                if (state.isEmpty()) {
                                    saved.remove(key)
                                } else {
                                    saved[key] = state
                                }
                            }
                            word = word shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            // An empty saved map is returned as null.
            saved.ifEmpty { null }
        }
        else -> {
            val composer = first as androidx.compose.runtime.Composer
            val changed = second as Int
            SectionScreen.Content(h3_2.a(1), composer)
            Unit
        }
    }

    /**
     * Drops its first argument and keeps only b.
     */
    constructor(ignored: Int, b: Int) : this(b)
}
