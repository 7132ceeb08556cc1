// Bridge: alignment.Alignments stands for androidx.compose.ui.Alignment.Companion (Compose ui 1.7.6): the
// alignments that lowered layouts pass to their measure policies.
package alignment

import androidx.compose.ui.Alignment

object Alignments {
    val start: Alignment.Horizontal = Alignment.Start
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
