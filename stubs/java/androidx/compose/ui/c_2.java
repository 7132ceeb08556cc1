// Bridge: androidx.compose.ui.c_2 stands for androidx.compose.ui.ComposedModifierKt (Compose ui 1.7.6); d is
// materializeModifier.
package androidx.compose.ui;

import androidx.compose.runtime.Composer;

public final class c_2 {
    private c_2() {
    }

    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
