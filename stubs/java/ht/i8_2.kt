// Bridge: ht.i8_2.p stands for an outlined string concatenation (a Kotlin string template of four
// parts): it joins its parts in order.
package ht

object i8_2 {
    @JvmStatic
    fun p(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth
}
