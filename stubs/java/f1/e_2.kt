// Bridge: f1.e_2 stands for material-icons-core's KeyboardArrowUpKt (1.6.0): a() is Icons.Filled.KeyboardArrowUp.
package f1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.KeyboardArrowUp
}
