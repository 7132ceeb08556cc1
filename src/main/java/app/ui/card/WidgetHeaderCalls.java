// The widget header composable called with the composer in hand, for lowered composables.
package app.ui.card;

import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.model.Config;

public final class WidgetHeaderCalls {
    private WidgetHeaderCalls() {
    }

    public static void drawWidgetHeader(Config config, Composer composer, int changed) {
        WidgetHeaderKt.drawWidgetHeader(config, composer, changed);
    }
}
