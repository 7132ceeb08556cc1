/*
 * Restart lambda with two branches. Variant 0 re-runs the standings table with a list, a view
 * model and a config. Any other variant re-runs the player view with a string, stats and a config.
 * Both branches pass a fixed changed mask of 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.home.viewmodel.LiveScoreViewModel;
import app.player.FenbenixPlayerViewKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Stats;

import java.util.List;
import kotlin.Unit;

public final class StatsListLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object arg0;
    public final Object arg1;
    public final Config config;

    /**
     * For variant 0 the objects must be a List and a LiveScoreViewModel. Otherwise they must be a
     * String and a Stats.
     */
    public StatsListLambda(Object obj, Object obj2, Config config, int i, int variant) {
        this.$variant = variant;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // The table takes the flags first and the captured objects in reverse order.
                LiveScoreWidgetsKt.showStandingsTable(a, composer, this.config, (LiveScoreViewModel) this.arg1, (List) this.arg0);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                FenbenixPlayerViewKt.PlayerView((String) this.arg0, (Stats) this.arg1, this.config, composer2, a2);
                return Unit.INSTANCE;
        }
    }
}
