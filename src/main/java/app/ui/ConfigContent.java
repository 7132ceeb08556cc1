/*
 * Composable body taking a Composer and an Int whose value is unboxed but not used. kind picks
 * which of two composables is called with the stored first and second objects.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.player.FenbenixPlayerViewKt;
import app.player.FenbenixPlayerViewModel;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;

public final class ConfigContent implements kotlin.jvm.functions.Function2 {
    /**
     * On both branches this is ORed with 1 before updateChangedFlags, so the flags passed on have
     * their lowest bit set.
     */
    public final int $$changed;
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigContent(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            // Kind 0: first must be a Data and second a PagerState for the menu-streams view.
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MenuStreamKt.showMenuStreams((Data) this.first, (androidx.compose.foundation.pager.PagerState) this.second, composer, flags);
                return Unit.INSTANCE;
            // Any other kind: first is the player view model and second the Config, both passed
            // straight to the player view.
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FenbenixPlayerViewKt.FenbenixPlayerView((FenbenixPlayerViewModel) this.first, (Config) this.second, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
