/*
 * Reruns i_2.c with the stored modifier, action and enabled flag when invoked with a Composer.
 */
package app.platform;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.platform.i_2;

import kotlin.Unit;

public final class SelectableWrapper implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 action;
    public final boolean enabled;
    public final int flags;

    public SelectableWrapper(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 action, boolean enabled, int flags) {
        this.modifier = modifier;
        this.action = action;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is forced on before updateChangedFlags. The Integer argument
        // is only unboxed and does not feed into the result.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        i_2.c(this.modifier, this.action, this.enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
