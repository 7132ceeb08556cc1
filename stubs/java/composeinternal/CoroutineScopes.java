// Bridge: composeinternal.CoroutineScopes stands for androidx.compose.runtime.EffectsKt (Compose runtime
// 1.7.6): create is createCompositionCoroutineScope, the scope of rememberCoroutineScope.
package composeinternal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineScope create(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
