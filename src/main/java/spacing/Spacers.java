package spacing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.helpers.SpacingKt;

/** Gaps between the items of a row, for the composables that pass their composer along. */
public final class Spacers {
    private Spacers() {
    }

    /** A gap of [percent] of the screen width (WidthSpacer). */
    public static void horizontal(float percent, Modifier modifier, Composer composer) {
        SpacingKt.WidthSpacer(percent, modifier, composer, 0);
    }
}
