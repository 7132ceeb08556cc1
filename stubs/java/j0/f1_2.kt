// Bridge: j0.f1_2 stands for androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom)
// (Compose foundation 1.7.6).
package j0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

fun f1_2(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)
