// Bridge: layoututil.SpacerComposables stands for androidx.compose.foundation.layout.SpacerKt (Compose
// foundation 1.7.6): spacer(composer, modifier) is Spacer(modifier).
package layoututil;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SpacerComposables {
    private SpacerComposables() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
