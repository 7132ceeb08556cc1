// Bridge: s1.e_2 stands for androidx.compose.runtime.internal.ComposableLambdaKt (Compose runtime
// 1.7.6); b is rememberComposableLambda with tracking on.
package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class e_2 {
    private e_2() {
    }

    public static d_2 b(int key, Object block, Composer composer) {
        return new d_2(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0));
    }
}
