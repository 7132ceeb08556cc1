// Bridge: layout.ColumnScopeHelper stands for androidx.compose.foundation.layout.ColumnScopeInstance (Compose
// foundation 1.7.6): weight(weight, modifier) is its weight(modifier, weight, fill = true).
package layout

import androidx.compose.ui.Modifier

object ColumnScopeHelper {
    fun weight(weight: Float, modifier: Modifier): Modifier = LayoutWeights.weight(modifier, weight)
}
