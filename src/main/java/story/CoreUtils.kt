/*
 * Collects small helpers for packing two 32-bit values (float bits or ints) into one Long with the
 * first value in the upper half, hex encoding and decoding, converting between coroutine
 * dispatchers and executors, cyclic string padding, and reading a clock. The methods keep no
 * shared state. addOffsets, roundOffset, packTwoInts and dragEventOffset all read or write that
 * same packed Long layout.
 */
package story

import android.os.SystemClock
import android.view.DragEvent

import androidx.compose.runtime.g0_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatcherExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl

import java.util.concurrent.Executor

object CoreUtils : y9.e_2, zd.a_2 {
    const val ZERO = 0

    // Offsets are packed as float bits: x in the upper 32 bits, y in the lower 32 bits.
    // The second argument holds two ints packed the same way.
    fun addOffsets(main: Long, average: Long): Long {
        // Example: if main holds x = 1.5f and average holds the int 2 in its upper half, x becomes
        // 3.5f.
        val x = java.lang.Float.intBitsToFloat((main shr 32).toInt()) + (average shr 32).toInt()
        val y = java.lang.Float.intBitsToFloat((main and 0xFFFFFFFFL).toInt()) + (average and 0xFFFFFFFFL).toInt()
        val m1 = java.lang.Float.floatToRawIntBits(x).toLong()
        val m2 = java.lang.Float.floatToRawIntBits(y).toLong()
        // The lower half is masked because a negative y bit pattern would otherwise sign-extend
        // over the x bits.
        return (m1 shl 32) or (m2 and 0xFFFFFFFF)
    }

    fun roundOffset(requestState: Long): Long {
        // Math.round on a float returns an Int and rounds halves upward, so 2.5 becomes 3 and -2.5
        // becomes -2.
        val m1 = Math.round(java.lang.Float.intBitsToFloat((requestState shr 32).toInt()))
        val m2 = Math.round(java.lang.Float.intBitsToFloat((requestState and 0xFFFFFFFFL).toInt()))
        return (m1.toLong() shl 32) or (m2.toLong() and 0xFFFFFFFF)
    }

    fun <Original, Saveable> saverOf(
        save: (Any?, Original) -> Saveable,
        restore: (Saveable) -> Original?,
    ): i9.e_2 {
        // restore is cast to take Any, so a value of the wrong type only fails inside restore at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        return i9.e_2({ scope: Any?, value: Original -> save(scope, value) }, restore as (Any) -> Original?)
    }

    fun unsignedLongToDouble(value: Long): Double {
        // The upper 53 bits and the lower 11 bits each convert to Double exactly, so the value
        // reads as unsigned. For example, -1L yields about 1.8446744073709552E19 instead of -1.0.
        val upperBits = (value ushr 11).toDouble() * 2048
        val lowerBits = (value and 0x7FF).toDouble()
        return upperBits + lowerBits
    }

    fun hexToBytes(hex: String): ByteArray {
        if (hex.length % 2 != 0) {
            throw IllegalArgumentException("Expected a string of even length")
        }
        val result = ByteArray(hex.length / 2)
        for (i in result.indices) {
            // Character.digit accepts both upper and lower case, and it returns -1 for any non-hex
            // character, which the check below turns into an exception. An empty string gives an
            // empty array.
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            if (high == -1 || low == -1) {
                throw IllegalArgumentException("input is not hexadecimal")
            }
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }

    /**
     * Masking val2 keeps its sign from filling the upper half. Without the mask, val2 = -1 would
     * overwrite val1.
     */
    fun packTwoInts(val1: Int, val2: Int): Long =
        (val1.toLong() shl 32) or (val2.toLong() and 0xFFFFFFFF)

    fun bytesToHex(bytes: ByteArray): String {
        val hexDigits = "0123456789abcdef"
        val result = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            // The mask maps a negative byte to 0..255, so -1 is written as "ff". The output is
            // always lowercase.
            val unsigned = b.toInt() and 0xFF
            result.append(hexDigits[unsigned / 16])
            result.append(hexDigits[unsigned % 16])
        }
        return result.toString()
    }

    /**
     * When the value already wraps the other kind, it is unwrapped, so converting back and forth
     * returns the original object instead of nesting wrappers.
     */
    fun asExecutor(dispatcher: CoroutineDispatcher): Executor =
        (dispatcher as? ExecutorCoroutineDispatcher)?.executor ?: DispatcherExecutor(dispatcher)

    fun asCoroutineDispatcher(executor: Executor): CoroutineDispatcher =
        (executor as? DispatcherExecutor)?.dispatcher ?: ExecutorCoroutineDispatcherImpl(executor)

    fun dragEventOffset(dragEvent: g0_2): Long {
        val event = dragEvent.b as DragEvent
        val x = event.x
        val y = event.y
        // Uses the same layout as addOffsets: x bits in the upper half, y bits in the lower half.
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFF)
    }

    fun padString(field: gv.e_2, method: wr.a_2, length: Int, padding: String): String {
        // A non-empty padding with length <= 0 returns "" without a warning.
        return if (padding.isEmpty() || length <= 0) {
            if (padding.isEmpty()) {
                // an empty padding string is reported as a warning instead of failing
                val holder = field.c as er.c1_2
                val message = "Warning occurred while evaluating '${method.a}': String for padding is empty."
                val warning = Throwable(message)
                val errorCollector = holder.b as mr.c_2
                // The warning is appended to the collector's list before b() is called on it.
                errorCollector.d.add(warning)
                errorCollector.b()
            }
            ""
        } else {
            val builder = StringBuilder(length)
            // The padding repeats cyclically and is cut off at length. For example, length 5 with
            // "ab" gives "ababa".
            for (index in 0 until length) {
                builder.append(padding[index % padding.length])
            }
            builder.toString()
        }
    }

    fun findNearestRoot(start: w2.k0_2): w2.k0_2 {
        var n = start.q.q

        while (app.drawable.H()?.h != null) {
            val classP: w2.b0_2 = app.drawable.H()?.h!!
            n = with(classP) { app.drawable.H()!!.h!! }
        }
        return app.drawable.F.d.p1()!!
    }

    /**
     * Elapsed milliseconds since boot. This clock is monotonic and keeps counting during deep
     * sleep.
     */
    override fun c(): Long = SystemClock.elapsedRealtime()
}
