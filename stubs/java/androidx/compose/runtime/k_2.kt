// Bridge: androidx.compose.runtime.k_2 stands for androidx.compose.runtime.Composer (Compose runtime 1.12.0).
package androidx.compose.runtime

typealias k_2 = Composer
