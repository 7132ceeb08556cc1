// Bridge helper: the weight modifier of androidx.compose.foundation.layout.ColumnScopeInstance (Compose
// foundation 1.7.6), which Kotlin outside the library can't name.
package layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

final class LayoutWeights {
    private LayoutWeights() {
    }

    static Modifier weight(Modifier modifier, float weight) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
