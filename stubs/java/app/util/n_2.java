// Bridge: app.util.n_2 stands for statics merged in one class; c is Compose's
// FontKt.Font(resId, weight, style) (ui-text 1.7.6).
package app.util;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;

public final class n_2 {
    private n_2() {
    }

    /** Font(resId, weight, style) with the defaults that the mask names; bit 4 clear gives italic. */
    public static Font c(int resId, FontWeight weight, int defaults) {
        return n_2Fonts.resourceFont(resId, weight, (defaults & 4) == 0);
    }
}
