// Bridge: d0.n1_2 stands for androidx.compose.foundation's OverscrollConfiguration_androidKt (foundation
// 1.7.6): a is LocalOverscrollConfiguration; providing null turns the overscroll effect off.
package d0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.ProvidableCompositionLocal

object n1_2 {
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    val a = LocalOverscrollConfiguration as ProvidableCompositionLocal<Any?>
}
