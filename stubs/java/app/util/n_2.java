// Bridge: app.util.n_2 stands for statics merged in one class; c is Compose's
// FontKt.Font(resId, weight, style) (ui-text 1.7.6); SourceDetailPage is the app's own source page
// (AppUtils.DetailSourceScreen) in its lowered call shape.
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;

public final class n_2 {
    private n_2() {
    }

    /** Font(resId, weight, style) with the defaults that the mask names; bit 4 clear gives italic. */
    public static Font c(int resId, FontWeight weight, int defaults) {
        return n_2Fonts.resourceFont(resId, weight, (defaults & 4) == 0);
    }

    /** The source detail page (AppNavigation's SourceDetail route). */
    public static void SourceDetailPage(String sourceID, String title, Composer composer, int changed) {
        AppUtils.DetailSourceScreen(sourceID, title, composer, changed);
    }
}
