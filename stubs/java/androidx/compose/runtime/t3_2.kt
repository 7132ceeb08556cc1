// Bridge: androidx.compose.runtime.t3_2 stands for androidx.compose.runtime.State (Compose runtime 1.12.0).
package androidx.compose.runtime

typealias t3_2<T> = State<T>
