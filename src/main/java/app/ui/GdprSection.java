/*
 * Composable body shared by three unrelated calls chosen by kind. The fields first, second and
 * third hold each call's arguments as untyped Objects. Kind 0 draws the second group of live-score
 * widgets, kind 1 calls j0.k_2.a, and other kinds show the consent popup. Each branch passes a
 * fixed constant to updateChangedFlags instead of a stored value.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import consent.ConsentPopupKt;
import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.GdprKvkk;
import kotlin.Unit;

import java.util.List;

public final class GdprSection implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GdprSection(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0: first is the list, second the LiveScoreViewModel and third the Config.
                // The call takes them in a different order from the fields.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveScoreViewModel liveScoreViewModel = (LiveScoreViewModel) this.second;
                LiveScoreWidgetsKt.showSecondScoreWidgets(flags, composer, (Config) this.third, liveScoreViewModel, (List) this.first);
                return Unit.INSTANCE;
            case 1:
                // Kind 1: first must be a Modifier, and the other two fields must match the types
                // this call casts to.
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(3073);
                j0.k_2.a((androidx.compose.ui.Modifier) this.first, (w1.e_2) this.second, (s1.d_2) this.third, composer, flags2);
                return Unit.INSTANCE;
            // Other kinds: first is the GdprKvkk data, second a MutableState and third a
            // one-argument function, all handed to the popup.
            default:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ConsentPopupKt.gdprPopup((GdprKvkk) this.first, (MutableState) this.second, (kotlin.jvm.functions.Function1) this.third, composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
