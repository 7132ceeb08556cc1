// Bridge: u2.g_2 stands for androidx.compose.ui.layout.ContentScale (Compose ui 1.7.6); a_2 holds the
// ContentScale.Companion values in declaration order: b Fit, c FillHeight, f None.
package u2;

import androidx.compose.ui.layout.ContentScale;

public interface g_2 extends ContentScale {
    final class a_2 {
        public static final ContentScale b = ContentScale.Companion.getFit();
        public static final ContentScale c = ContentScale.Companion.getFillHeight();
        public static final ContentScale f = ContentScale.Companion.getNone();

        private a_2() {
        }
    }
}
