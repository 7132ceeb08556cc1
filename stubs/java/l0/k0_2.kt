// Bridge: l0.k0_2 stands for androidx.compose.foundation.lazy.LazyListState (Compose foundation 1.7.6), a
// final class, so Kotlin callers name it through this alias.
package l0

typealias k0_2 = androidx.compose.foundation.lazy.LazyListState
