// Bridge: l0.f_2 stands for androidx.compose.foundation.lazy.LazyItemScope (Compose foundation 1.7.6).
package l0

typealias f_2 = androidx.compose.foundation.lazy.LazyItemScope
