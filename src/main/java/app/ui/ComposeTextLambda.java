/*
 * Restart lambda that calls the astrology card again with the captured title, subtitle, key and
 * config whenever Compose re-runs its scope.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

public final class ComposeTextLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String key;
    public final Config config;

    /**
     * The four captured values are passed unchanged on every invocation.
     */
    public ComposeTextLambda(String title, String subtitle, String key, Config config, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.key = key;
        this.config = config;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed mask of 1 is used, and the composer's changed argument is unboxed but ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        Config config = this.config;
        AstrologyWidgetKtKt.AstrologyCard(this.title, this.subtitle, this.key, config, composer, flags);
        return Unit.INSTANCE;
    }
}
