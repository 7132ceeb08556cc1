// Bridge: androidx.compose.runtime.k_2 stands for androidx.compose.runtime.Composer (Compose runtime
// 1.7.6); a_2.a is Composer.Companion.Empty.
package androidx.compose.runtime;

public interface k_2 extends Composer {
    final class a_2 {
        public static final Object a = Composer.Companion.getEmpty();

        private a_2() {
        }
    }
}
