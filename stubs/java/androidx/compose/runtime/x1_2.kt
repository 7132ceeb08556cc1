// Bridge: androidx.compose.runtime.x1_2 stands for androidx.compose.runtime.SnapshotIntStateKt (Compose
// runtime 1.12.0); b is mutableIntStateOf(value).
package androidx.compose.runtime

object x1_2 {
    @JvmStatic
    fun b(value: Int): MutableIntState = mutableIntStateOf(value)
}
