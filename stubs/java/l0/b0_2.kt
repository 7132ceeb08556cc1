// Bridge: l0.b0_2 stands for androidx.compose.foundation.lazy.LazyListScope (Compose foundation 1.7.6).
package l0

typealias b0_2 = androidx.compose.foundation.lazy.LazyListScope
