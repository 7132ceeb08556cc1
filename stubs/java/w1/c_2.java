// Bridge: w1.c_2 stands for androidx.compose.ui.Alignment (Compose ui 1.7.6); a_2 holds the Alignment.Companion
// values in their declaration order: a TopStart, e Center, g BottomStart, h BottomCenter, j Top,
// k CenterVertically, m Start, n CenterHorizontally.
package w1;

import androidx.compose.ui.Alignment;

public interface c_2 extends Alignment {
    final class a_2 {
        public static final Alignment a = Alignment.Companion.getTopStart();
        public static final Alignment e = Alignment.Companion.getCenter();
        public static final Alignment g = Alignment.Companion.getBottomStart();
        public static final Alignment h = Alignment.Companion.getBottomCenter();
        public static final Alignment.Vertical j = Alignment.Companion.getTop();
        public static final Alignment.Vertical k = Alignment.Companion.getCenterVertically();
        public static final Alignment.Horizontal m = Alignment.Companion.getStart();
        public static final Alignment.Horizontal n = Alignment.Companion.getCenterHorizontally();

        private a_2() {
        }
    }
}
