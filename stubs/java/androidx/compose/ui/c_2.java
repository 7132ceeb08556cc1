// Bridge: androidx.compose.ui.c_2 stands for androidx.compose.ui.ComposedModifierKt (Compose ui 1.7.6); d is
// materializeModifier, a is composed (with a factory that needs no composer).
package androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.InspectorInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c_2 {
    private c_2() {
    }

    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier a(Modifier modifier, Function1<? super InspectorInfo, Unit> inspectorInfo,
            Function1<? super Modifier, ? extends Modifier> factory) {
        return ComposedModifierKt.composed(modifier, inspectorInfo, (m, composer, changed) -> factory.invoke(m));
    }
}
