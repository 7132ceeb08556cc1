// Bridge: ht.k9_2 stands for androidx.compose.ui.unit.TextUnitKt (Compose ui-unit 1.7.6); d(value) is value.sp.
package ht

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object k9_2 {
    fun d(value: Float): TextUnit = value.sp
}
