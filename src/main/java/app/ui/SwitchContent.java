/*
 * Composable body that, by kind, shows the home state content, calls AppTheme with target, draws
 * the drawer menu, or draws a skeleton section for any other kind. target's type must match kind,
 * or the cast in that branch throws. Each branch passes its own fixed constant to
 * updateChangedFlags; none uses a stored value.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.home.viewmodel.HomeStateViewModel;
import app.leftmenu.DrawerMenuKt;
import app.menu.DrawerState;
import app.ui.skeleton.PlaceholderScreens;
import app.ui.theme.ThemeKt;
import kotlin.Unit;

public final class SwitchContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public SwitchContent(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0 needs a HomeStateViewModel, kind 2 a DrawerState, and the default branch
                // a Modifier.
                int flags = RecomposeScopeImplKt.updateChangedFlags(9);
                HomeStateContentKt.HomeStateContent((HomeStateViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(7);
                ThemeKt.AppTheme((s1.d_2) this.target, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                DrawerMenuKt.DrawerMenu((DrawerState) this.target, composer, flags3);
                return Unit.INSTANCE;
            // Any kind above 2, or below 0, draws the skeleton section.
            default:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.SkeletonSection((androidx.compose.ui.Modifier) this.target, composer, flags4);
                return Unit.INSTANCE;
        }
    }
}
