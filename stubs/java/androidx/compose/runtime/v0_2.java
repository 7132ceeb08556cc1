// Bridge: androidx.compose.runtime.v0_2 stands for androidx.compose.runtime.EffectsKt (Compose runtime 1.12.0);
// c(composer, key, block) is LaunchedEffect(key, block).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class v0_2 {
    private v0_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
