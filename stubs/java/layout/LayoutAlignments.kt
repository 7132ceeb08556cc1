// Bridge: layout.LayoutAlignments stands for androidx.compose.foundation.layout.Arrangement (Compose
// foundation 1.7.6): top, start and spacedBy(space), the space as a Dp or plain dp float.
package layout

import androidx.compose.foundation.layout.Arrangement
import t3.dpOf

object LayoutAlignments {
    val top: Arrangement.Vertical = Arrangement.Top
    val start: Arrangement.Horizontal = Arrangement.Start

    fun spacedBy(space: Any?): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dpOf(space))
}
