/*
 * Recycles objects: char arrays go on a deque whose total length is capped, and other items go
 * into fixed slots.
 */
package app.snap

import pv.g_2

open class CharArrayPool(kind: Int) {
    /**
     * Counts items in slot mode but total chars in deque mode.
     */
    @JvmField
    var size: Int = 0

    // Kind 1 pools char arrays in a deque; any other kind keeps up to 256 items in a fixed array.
    @JvmField
    val storage: Any = when (kind) {
        1 -> ArrayDeque<CharArray>()
        else -> arrayOfNulls<Any>(256)
    }

    fun release(item: PoolItem) {
        val index: Int = size
        val items = storage as Array<Any?>
        // When all slots are full, the item is dropped.
        if (index < items.size) {
            items[index] = item
            size = index + 1
        }
    }

    fun release(array: CharArray) {
        synchronized(this) {
            val current: Int = size
            // Arrays that would bring the total to the limit are discarded.
            if (array.size + current < g_2.a) {
                size = current + array.size
                (storage as ArrayDeque<CharArray>).addLast(array)
            }
        }
    }

    fun take(length: Int): CharArray {
        val array = synchronized(this) {
            (storage as ArrayDeque<CharArray>).removeLastOrNull()?.also { size -= it.size }
        }
        // length applies only when the deque is empty.
        return array ?: CharArray(length)
    }
}
