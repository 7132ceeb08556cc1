package app.text

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object Punycode {
    @JvmField
    val ACE_PREFIX: ByteString = "xn--".encodeUtf8()

    /** Bias adaptation applied after each encoded delta. */
    fun adapt(delta: Int, numPoints: Int, isFirst: Boolean): Int {
        // Worked example: adapt(1000, 1, true) gives d = 1, then 2, and returns 2 * 36 / 40 = 1.
        var d = if (isFirst) delta / 700 else delta / 2
        d += d / numPoints
        var k = 0
        // Shrinks d in steps of 35 while adding 36 to k each time.
        while (d > 455) {
            d /= 35
            k += 36
        }
        return d * 36 / (d + 38) + k
    }

    /** Maps a base-36 digit to its ASCII code: 0..25 to 'a'..'z', 26..35 to '0'..'9'. */
    fun digitToChar(digit: Int): Int {
        if (digit < 26) {
            return digit + 0x61
        }
        if (digit >= 36) {
            throw IllegalStateException("unexpected digit: $digit")
        }
        // Worked example: 27 maps to 27 + 0x30 - 26 = 0x31, the code of '1'.
        return digit + 0x30 - 26
    }
}
