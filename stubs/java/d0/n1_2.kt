// Bridge: d0.n1_2 stands for androidx.compose.foundation's OverscrollConfiguration_androidKt (foundation
// 1.7.6): a is LocalOverscrollConfiguration.
package d0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration

@OptIn(ExperimentalFoundationApi::class)
object n1_2 {
    val a = LocalOverscrollConfiguration
}
