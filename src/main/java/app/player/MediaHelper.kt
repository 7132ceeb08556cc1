/*
 * Collects stateless helpers: nested JSON dict lookups whose errors name the full key path, binary
 * search over sorted long arrays and lists, hex and byte conversion, list-building shortcuts,
 * MediaFormat setters and exception builders. getNestedDictValue and throwDictError share one list
 * layout: element 0 is the dict, the remaining elements are String keys walked in order, and the
 * last key is read from the innermost dict. The throw helpers return Nothing, so callers can use
 * them where an expression is needed, as getNestedDictValue does inside its catch blocks.
 */
package app.player


import android.media.MediaFormat
import android.text.TextUtils
import android.util.Log

import com.brivotor.core.ui.navigation.Screen

import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONObject

object MediaHelper {

    const val UNSET_INDEX = 0


    const val UNSET_VALUE = 0


    /**
     * Builds the exception with message s and attaches t as its cause, so a cancellation can carry
     * the failure behind it.
     */
    @JvmStatic
    fun toCancellationException(s: String?, t: Throwable?): CancellationException {
        val ce = CancellationException(s)
        ce.initCause(t)
        return ce
    }

    // Packs both floats into one long, the first in the high 32 bits
    @JvmStatic
    fun packFloats(f1: Float, f2: Float): Long {
        val v1 = f1.toRawBits().toLong()
        val v2 = f2.toRawBits().toLong()
        // toLong sign-extends, so -1f (bits 0xBF800000) would become 0xFFFFFFFFBF800000 and
        // overwrite the high word; masking with 0xFFFFFFFF keeps only the second value's low 32
        // bits.
        return v1 shl 32 or (v2 and (-1).toLong().ushr(32))
    }

    @JvmStatic
    fun getNestedDictValue(referenceDictTypeName: String?, keys: List<Any?>): Any {
        // Each middle step uses opt with a safe cast, so a missing or non-dict step yields null
        // instead of throwing; the following dict!! then throws, and the catch turns that into the
        // dict error.
        var dict = keys.first() as JSONObject?
        for (i in 1 until keys.lastIndex) {
            val key = keys[i] as String
            dict = try {
                dict!!.opt(key) as? JSONObject
            } catch (e: Throwable) {
                throwDictError(referenceDictTypeName, "Missing property \"$key\" in the dict.", keys)
            }
        }

        val lastKey = keys.last() as String
        return try {
            // get throws for an absent key, which is reported as a missing property; a present
            // value is returned whatever its type.
            dict!![lastKey]
        } catch (e: Throwable) {
            throwDictError(referenceDictTypeName, "Missing property \"$lastKey\" in the dict.", keys)
        }
    }

    @JvmStatic
    fun throwTypeMismatch(referenceDictTypeName: String?, keys: List<out Any?>, expected: String, found: Any): Nothing {
        // Int, Double and BigDecimal are all reported as Number; other numeric classes fall
        // through to their simple class name.
        val typeName = when (found) {
            is Int, is Double, is BigDecimal -> "Number"
            is JSONObject -> "Dict"
            is JSONArray -> "Array"
            else -> found.javaClass.simpleName
        }
        return throwDictError(referenceDictTypeName, "Incorrect value type: expected $expected, got $typeName.", keys)
    }

    @JvmStatic
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
        return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
    }

    /**
     * Expects ascending order and returns the key's index, or -(insertion point + 1) when it is
     * absent. For example, [10, 20, 30] with key 25 ends with low = 2 and returns -3. Using ushr
     * for the midpoint keeps low + high from going negative on overflow.
     */
    @JvmStatic
    fun binarySearchLong(longArray: LongArray, key: Long): Int {
        var low = 0
        var high = longArray.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = longArray[mid]
            if (key > midValue) {
                low = mid + 1
                continue
            }
            if (key >= midValue) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    /**
     * Same contract as binarySearchLong, but compareValues orders null before every non-null
     * value, so the list must be sorted that way and its elements must be comparable with key.
     */
    @JvmStatic
    fun binarySearchList(list: ArrayList<*>, key: Comparable<*>?): Int {
        val size: Int = list.size
        checkRange(list.size, size)
        var high = size - 1
        var low = 0
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = list[mid] as Comparable<*>?
            val cmp = compareValues(midVal, key)
            if (cmp < 0) {
                low = mid + 1
            } else {
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
        }
        return -(low + 1)
    }

    // Marks the buffer read-only and returns the shared empty instance when it holds nothing
    @JvmStatic
    fun finishBuffer(b: au.b_2<*>): au.b_2<*> {
        b.i()
        b.d = true
        return if (b.c > 0) b else au.b_2.e
    }

    /**
     * Returns "" for null or empty input. Masking with 255 maps negative bytes to 0..255, so -1
     * gives "ff", and single digits are zero-padded, so 0x0A gives "0a"; the output is lowercase.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String {
        val sb = StringBuilder()
        if (bytes != null && bytes.isNotEmpty()) {
            var i = 0
            while (i < bytes.size) {
                val tempStr = Integer.toHexString(bytes[i].toInt() and 255)
                if (tempStr.length == 1) {
                    sb.append('0')
                }
                sb.append(tempStr)
                i++
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun createBuffer(): au.b_2<Any?> = au.b_2<Any?>(10)

    /**
     * Reads the dict at index 1 when skipFirst is false and at index 0 when it is true. For [x,
     * dict, "a", "b"] with skipFirst false it walks key "a", then returns opt("b"). A missing or
     * non-dict step returns defaultValue, but a missing last key returns null.
     */
    @JvmStatic
    fun getNestedOrDefault(list: List<Any?>, defaultValue: Any?, skipFirst: Boolean): Any? {
        var start = if (!skipFirst) 1 else 0
        var dict = list[start] as? JSONObject ?: return defaultValue
        start++
        for (i in start until list.lastIndex) {
            val key = list[i] as String
            dict = dict.optJSONObject(key) ?: return defaultValue
        }
        val lastKey = list.last() as String
        return dict.opt(lastKey)
    }

    /**
     * Returns -1 for an empty list.
     */
    @JvmStatic
    fun <T> lastIndex(list: List<T>): Int = list.size - 1

    /**
     * Produces length / 2 bytes, so a trailing odd character is ignored. If any character is not a
     * hex digit, the NumberFormatException is logged and the partly filled array is returned, with
     * zeros from that byte onward.
     */
    @JvmStatic
    fun hexToBytes(hex: String?): ByteArray {
        if (TextUtils.isEmpty(hex)) {
            return ByteArray(0)
        }
        val hexStr = hex?.uppercase(Locale.ENGLISH)
        var result = ByteArray(hexStr!!.length / 2)
        try {
            val hexArray = hexStr.toByteArray(Charsets.UTF_8)
            for (i in result.indices) {
                val high = (java.lang.Byte.decode("0x" + String(byteArrayOf(hexArray[i * 2]), Charsets.UTF_8)).toInt() shl 4).toByte()
                val low = java.lang.Byte.decode("0x" + String(byteArrayOf(hexArray[i * 2 + 1]), Charsets.UTF_8))
                // The high nibble is already shifted left by 4 and the low nibble is 0..15, so xor
                // joins them without overlap: "A5" gives 160 xor 5, stored as 0xA5.
                result[i] = (high.toInt() xor low.toInt()).toByte()
            }
        } catch (e: UnsupportedEncodingException) {
            Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.message)
        } catch (e: NumberFormatException) {
            Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.message)
        } catch (e: Exception) {
            Log.e("HexUtil", "byte array 2 hex string exception : " + e.message)
        }
        return result
    }

    @JvmStatic
    fun listOfOne(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    /**
     * asList wraps the array without copying, so later writes to the array show through the list.
     */
    @JvmStatic
    fun <T> listOfAll(elements: Array<out T>): List<T> {
        return if (elements.isNotEmpty()) elements.asList() else emptyList()
    }

    @JvmStatic
    fun listOfNullable(element: Any?): List<Any?> {
        return if (element != null) listOfOne(element) else emptyList()
    }

    /**
     * -1 means "not set": the key is then left out of the format rather than written.
     */
    @JvmStatic
    fun setIntegerIfSet(format: MediaFormat, name: String, value: Int) {
        if (value != -1) {
            format.setInteger(name, value)
        }
    }

    @JvmStatic
    fun <T> mutableArrayListOf(vararg elements: T): ArrayList<T> {
        return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
    }

    @JvmStatic
    fun buildNavOptions(optionsBuilder: Function1<androidx.navigation.NavOptionsBuilder, Unit>): androidx.navigation.NavOptions {
        return androidx.navigation.navOptions(optionsBuilder)
    }

    /**
     * A one-element input is replaced by a new immutable single-element list; lists of two or more
     * elements are returned as the same instance.
     */
    @JvmStatic
    fun normalizeList(list: List<Any?>): List<Any?> {
        return when (list.size) {
            0 -> emptyList()
            1 -> listOfOne(list[0])
            else -> list
        }
    }

    /**
     * Validates the range 0..toIndex against size, and the messages assume a fromIndex of 0.
     */
    @JvmStatic
    fun checkRange(size: Int, toIndex: Int) {
        if (toIndex < 0) {
            throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * The keys follow list order (csd-0, csd-1, …), so the order of the buffers decides which key
     * each one gets.
     */
    @JvmStatic
    fun setCodecSpecificData(format: MediaFormat, codecSpecificData: List<ByteArray?>) {
        for (i in codecSpecificData.indices) {
            format.setByteBuffer("csd-$i", ByteBuffer.wrap(codecSpecificData[i]))
        }
    }

    @JvmStatic
    fun throwCountOverflow(): Nothing {
        throw ArithmeticException("Count overflow has happened.")
    }

    /**
     * Drops the dict at index 0 from the path. With name "Foo" and keys [dict, "a", "b"], the path
     * is "Foo(<dict>, a, b)", appended after the message.
     */
    @JvmStatic
    fun throwDictError(referenceDictTypeName: String?, message: String, keys: List<out Any?>): Nothing {
        val fullPath = keys.subList(1, keys.size).joinToString(
            prefix = "$referenceDictTypeName(<dict>, ",
            postfix = ")",
            transform = { it.toString() }
        )
        throw IllegalArgumentException("$message $fullPath")
    }

    @JvmStatic
    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }
}
