// Bridge: zt.s_2 stands for kotlin.collections.EmptyList (Kotlin stdlib); b is its one instance, emptyList().
package zt

object s_2 {
    @JvmField
    val b: List<Nothing> = emptyList()
}
