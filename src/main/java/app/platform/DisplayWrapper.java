/*
 * Reruns f1_2.a with the stored modifier and content when invoked with a Composer.
 */
package app.platform;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.platform.f1_2;

import kotlin.Unit;

public final class DisplayWrapper implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final s1.d_2 content;

    public DisplayWrapper(androidx.compose.ui.Modifier modifier, s1.d_2 content, int flags) {
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from the constant 49 alone, so neither the Integer argument nor
        // the constructor's flags value changes them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        f1_2.a(this.modifier, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
