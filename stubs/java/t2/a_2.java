// Bridge: t2.a_2 stands for androidx.compose.ui.internal.InlineClassHelperKt (Compose ui 1.7.6); b is
// throwIllegalStateException.
package t2;

import androidx.compose.ui.internal.InlineClassHelperKt;

public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
