// Bridge: f1.d_2 stands for material-icons-core's KeyboardArrowDownKt (1.6.0): a() is Icons.Filled.KeyboardArrowDown.
package f1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.KeyboardArrowDown
}
