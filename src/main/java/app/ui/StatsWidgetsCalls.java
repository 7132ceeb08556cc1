// The team card's composables called with the composer in hand, for lowered composables.
package app.ui;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import java.util.List;

public final class StatsWidgetsCalls {
    private StatsWidgetsCalls() {
    }

    public static void renderFormIndicators(List<String> icons, Composer composer, int changed) {
        StatsWidgets.INSTANCE.renderFormIndicators(icons, composer, changed);
    }

    /** One label over its value, in the Row being built. */
    public static void renderInfoItem(String label, String value, Composer composer, int changed) {
        StatsWidgets.INSTANCE.renderLabelValue(RowScopeInstance.INSTANCE, label, value, composer, changed);
    }
}
