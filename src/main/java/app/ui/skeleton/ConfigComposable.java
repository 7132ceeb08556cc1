/*
 * Replays a ConfigCell call with a stored enabled flag, Modifier and Config. Each time, the stored
 * changed value gets bit 0 set and goes through updateChangedFlags, and changedMask is passed on
 * as stored.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivotor.core.domain.model.Config;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConfigComposable implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Config config;
    public final int changed;
    public final int changedMask;

    /**
     * The argument order here, with enabled first, matches ConfigCell. ConfigBarComposable, by
     * contrast, takes the Modifier first.
     */
    public ConfigComposable(boolean enabled, Modifier modifier, Config config, int $changed, int $changedMask) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.config = config;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConfigComposables.ConfigCell(this.enabled, this.modifier, this.config, composer_1, newChanged, this.changedMask);
        return Unit.INSTANCE;
    }
}
