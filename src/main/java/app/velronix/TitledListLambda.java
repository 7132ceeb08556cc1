/*
 * Keeps a title, a list and a boxed Boolean, which may be null, for later rendering. Each invoke
 * passes the same captured objects again, so the screen sees any changes made to the list between
 * calls.
 */
package app.velronix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

/**
 * Composable block that calls VelroNixScreenKt.VelroNix with the captured title, items and
 * flag.
 */
public final class TitledListLambda implements Function2 {
    public final String title;
    public final List items;
    public final Boolean flag;

    public TitledListLambda(String title, List items, Boolean flag, int flags) {
        this.title = title;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed flags come from the constant 1 only, never from the captured values or from
        // the second invoke argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        VelroNixScreenKtKt.VelroNix(this.title, this.items, this.flag, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
