// Bridge: ht.d8_2 stands for kotlin.collections.MapsKt (Kotlin stdlib, the single-pair form); g(key,
// value) is mapOf(key to value).
package ht

object d8_2 {
    @JvmStatic
    fun <K, V> g(key: K, value: V): Map<K, V> = mapOf(key to value)
}
