// Bridge: lambdas.ComposableLambdas stands for androidx.compose.runtime.internal.ComposableLambdaKt (Compose
// runtime 1.12.0): remember(key, block, composer) is rememberComposableLambda(key, tracked = true, block).
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
