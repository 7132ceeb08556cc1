/*
 * Dispatches on classId to one of six composable calls and passes on the Composer it is invoked
 * with. Each branch uses its own constant for updateChangedFlags rather than a value from the
 * caller, for example 9 in case 0 and 7 in case 4. classId 0 draws a prayer-times list from a
 * HomeStateViewModel, 1 runs a TransitionRunner, 2 shows a category screen for a String, 3 shows
 * an auth sheet and 4 a consent screen for a Selection. Any other value draws a skeleton banner
 * for a Modifier, so items must hold the type that branch expects.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import animation.core.TransitionRunner;
import app.auth.AuthSheetKt;
import app.ui.skeleton.PlaceholderScreens;
import kotlin.Unit;
import consent.ConsentPopupKt;
import kotlin.jvm.functions.Function2;
import app.home.viewmodel.HomeStateViewModel;
import login.AuthSheetState;
import selection.Selection;
import ui.screen.builder.CategoryScreen;

public final class ComposableDispatcher implements Function2 {
    public final Object items;
    public final int classId;

    public ComposableDispatcher(Object items, int changed, int classId) {
        this.classId = classId;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        switch (classId) {
            case 0:
                InfoBarComposables.PrayTimesList(
                        (HomeStateViewModel) this.items,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(9)
                );
                return Unit.INSTANCE;
            // Unlike the other branches, this call takes the flags first and the Composer second.
            case 1:
                ((TransitionRunner) this.items).run(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
            case 2:
                CategoryScreen.CategoryContent((String) this.items, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                AuthSheetKt.AuthSheet((AuthSheetState) this.items, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                ConsentPopupKt.consentScreen((Selection) this.items, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                PlaceholderScreens.SkeletonBanner((androidx.compose.ui.Modifier) this.items, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
