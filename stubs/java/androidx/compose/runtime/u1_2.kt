// Bridge: androidx.compose.runtime.u1_2 stands for androidx.compose.runtime.MutableState (Compose runtime 1.12.0).
package androidx.compose.runtime

typealias u1_2<T> = MutableState<T>
