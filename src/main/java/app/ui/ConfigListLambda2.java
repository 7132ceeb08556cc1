/*
 * Restart lambda covering two composables. Variant 0 re-runs the fixture-match list with a list, a
 * view model and a config. Any other variant re-runs the alarm popup with two callbacks and a
 * cell. The three Object fields hold those arguments in creator order and are cast in invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.viewmodel.LiveScoreViewModel;
import app.ui.skeleton.AlarmPopupKt;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

import java.util.List;

public final class ConfigListLambda2 implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * For variant 0 the objects must be a List, a LiveScoreViewModel and a Config, in that order.
     * Otherwise they must be two Function0 callbacks and then a CellData.
     */
    public ConfigListLambda2(Object obj, Object obj2, Object obj3, int i, int variant) {
        this.$variant = variant;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // showFixtureMatches takes the flags first and the captured objects in reverse
                // field order.
                LiveScoreWidgetsKt.showFixtureMatches(a, composer, (Config) this.arg2, (LiveScoreViewModel) this.arg1, (List) this.arg0);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The alarm popup receives mask 7, not 1.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(7);
                AlarmPopupKt.AlarmPopup((kotlin.jvm.functions.Function0) this.arg0, (kotlin.jvm.functions.Function0) this.arg1, (CellData) this.arg2, composer2, a2);
                return Unit.INSTANCE;
        }
    }
}
