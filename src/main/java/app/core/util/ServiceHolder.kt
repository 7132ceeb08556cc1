/*
 * Holds two untyped slots, `first` and `second`, whose meaning depends on the constructor used and
 * the method called. The factory constructor pairs a lookup function with a concurrent cache that
 * `a()` reads. `applyEditCommands` runs commands against `second` and replaces `first` with the
 * result. `c()` merges the list from `first` with entries built from the slot table in `second`.
 * `createMarker` reads a file name from `first` and a directory from `second`. The companion walks
 * a node tree recursively and fires the 0x100 callbacks on each qualifying node.
 */
package app.core.util

import android.util.Log
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.m3_2
import h3.m0_2
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import m3.e0_2
import nv.z1_2

@Suppress("UNCHECKED_CAST")
class ServiceHolder : l1.e_2, z1_2 {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor()

    /**
     * Kind 6 makes `first` a byte buffer with 512 bytes of initial capacity and wraps it in
     * `second`, so writes to `second` land in `first`. Any other kind stores an `m1.c_2` over a
     * 16-slot array in `first` and leaves `second` null.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> {
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            else -> first = m1.c_2(arrayOfNulls<w2.b0_2>(16))
        }
    }

    /**
     * Stores the factory in `first` and an empty concurrent map in `second`; `a()` depends on this
     * pairing and fails its casts after any other constructor.
     */
    constructor(factory: (KClass<*>) -> Any?) {
        first = factory
        second = ConcurrentHashMap<Any, Any>()
    }

    companion object {
        // Walks the node tree and notifies the 0x100 modifier nodes of every placed, idle node.
        @JvmStatic
        fun dispatchPositionedCallbacks(node: w2.b0_2) {
            // A node with P of zero or less is skipped together with its whole subtree, so none of
            // its children are visited.
            if (node.P > 0) {
                if (node.G.d == w2.b0_2.d_2.Idle && !node.C() && !node.D() && !node.Q && node.p()) {
                    var head: androidx.compose.ui.Modifier.Node? = node.F.f
                    // `head!!` throws when the chain start is null. When the start's aggregate
                    // mask lacks 0x100, the chain walk is skipped entirely and the node goes
                    // straight to the reset and the recursion.
                    if ((head!!.e and 0x100) != 0) {
                        while (head != null) {
                            if ((head.d and 0x100) != 0) {
                                var current: androidx.compose.ui.Modifier.Node? = head
                                var stack: m1.c_2<androidx.compose.ui.Modifier.Node?>? = null
                                // A delegating node with a single matching delegate continues with
                                // that delegate directly. With several matches they are all pushed
                                // onto a stack. For example, with matches A and B, A becomes
                                // current, then A is pushed, then B is pushed, and the loop pops B
                                // next.
                                while (current != null) {
                                    if (current is w2.s_2) {
                                        current.o1(w2.k_2.d(current, 256))
                                    } else if ((current.d and 0x100) != 0 && current is w2.m_2) {
                                        var delegate = current.q
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.d and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = m1.c_2(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.g
                                        }
                                        // With exactly one match, `continue` re-examines the
                                        // delegate already in `current`, so no pop happens.
                                        if (count == 1) continue
                                    }
                                    current = w2.k_2.b(stack)
                                }
                            }
                            // The chain walk stops at the first node whose aggregate mask lacks
                            // 0x100, or at the end of the chain.
                            if ((head.e and 0x100) == 0) break
                            head = head.g
                        }
                    }
                }
                // `O` is cleared for every node with P > 0, whether or not any callback ran.
                node.O = false
                val children = node.K()
                val content = children.b
                val size = children.d
                // Children are visited from index 0 up to d − 1, and each is cast to `w2.b0_2`.
                for (i in 0 until size) {
                    dispatchPositionedCallbacks(content[i] as w2.b0_2)
                }
            }
        }
    }

    /**
     * The result is cached per Java class. A miss calls the factory and wraps its result, even a
     * null one, in `nv.l_2`, so a null is cached too. When two threads race, `putIfAbsent` keeps
     * the entry stored first, and both callers return it.
     */
    override fun a(kClass: KClass<*>): jv.b_2<*>? {
        val cache = second as ConcurrentHashMap<Any, Any>
        val key = kClass.java
        var entry: Any? = cache[key]
        if (entry == null) {
            entry = nv.l_2((first as (KClass<*>) -> Any?).invoke(kClass) as jv.b_2<*>?)
            val previous = cache.putIfAbsent(key, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as nv.l_2<*>).a
    }

    fun applyEditCommands(list: List<*>): e0_2 {
        // `failedCommand` holds the last command taken from the list. On failure it points at the
        // command that threw, or at the element whose cast failed.
        var failedCommand: m3.j_2? = null
        try {
            val size = list.size
            for (i in 0 until size) {
                failedCommand = list[i] as m3.j_2
                failedCommand.a(second as m3.k_2)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val buffer = second as m3.k_2
            val textLength = buffer.a.a()
            val composition = buffer.c().toString()
            builder.append("Error while applying EditCommand batch to buffer (length=" + textLength + ", composition=" + composition
                    + ", selection=" + m0_2.h(a2.g_2.m(buffer.b, buffer.c)) + "):")
            builder.append('\n')
            zt.q_2.b0(list, builder, q1_2(3, failedCommand, this), 60)
            // The original exception becomes the cause, and the message records the buffer length,
            // composition and selection at the moment of failure.
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = second as m3.k_2
        val updatedAnnotatedString = h3.c_2(buffer.a.toString())
        val fallbackSelection = a2.g_2.m(buffer.b, buffer.c)
        // When `m0_2.g` is false for the previous value's `b`, the buffer's selection is kept as
        // is. Otherwise it is rebuilt from `m0_2.e` and `m0_2.f` of that selection.
        val selection = if (!m0_2.g((first as e0_2).b)) fallbackSelection else a2.g_2.m(m0_2.e(fallbackSelection), m0_2.f(fallbackSelection))
        val newEditProcessor = e0_2(updatedAnnotatedString, selection, buffer.c())

        // Replacing `first` makes the next batch compare against this result.
        first = newEditProcessor
        return newEditProcessor
    }

    /**
     * The `integer` argument goes only to `v1.a_2.a`; the list from `first` is always requested
     * with null. A negative group returns that list unchanged.
     */
    override fun c(integer: Int?): List<v1.b_2> {
        val list = (first as l1.e_2).c(null)
        val slots = second as m3_2
        val group = slots.v
        if (group < 0) {
            return list
        }
        return zt.q_2.j0(v1.a_2.a(slots, integer, group, slots.F(group, slots.b)) as Collection<*>, list as Iterable<*>) as List<v1.b_2>
    }

    /**
     * The marker goes in the directory `c` of `second`. If the file already exists,
     * `createNewFile` returns false and the result is ignored. An IOException is logged, not
     * rethrown.
     */
    fun createMarker() {
        val fileName = first as String
        try {
            val markerFile = File((second as uh.e_2).c, fileName)
            markerFile.createNewFile()
        } catch (io: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $fileName", io)
        }
    }
}
