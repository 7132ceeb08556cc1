// Bridge: t1.b_2 stands for androidx.compose.runtime.saveable.RememberSaveableKt (Compose runtime-saveable
// 1.7.6); d is rememberSaveable(inputs, init) with the default saver and key.
package t1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

public final class b_2 {
    private b_2() {
    }

    @SuppressWarnings("unchecked")
    public static Object d(Object[] inputs, Function0<?> init, Composer composer) {
        // 6: saver and key take their defaults
        return RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, ?>) null, null, (Function0<Object>) init, composer, 0, 6);
    }
}
