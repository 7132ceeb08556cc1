// Bridge: androidx.compose.runtime.s1_2 stands for androidx.compose.runtime.MutableIntState (Compose runtime 1.12.0).
package androidx.compose.runtime

typealias s1_2 = MutableIntState
