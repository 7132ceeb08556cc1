// Bridge: androidx.compose.ui.d_2 stands for androidx.compose.ui.Modifier (Compose ui 1.7.6); a_2.a is
// the empty Modifier (Modifier.Companion).
package androidx.compose.ui;

public interface d_2 extends Modifier {
    final class a_2 {
        public static final Modifier a = Modifier.Companion;

        private a_2() {
        }
    }
}
