/*
 * Replays a ConfigCard call with a stored Modifier, Config, enabled flag and two TypographySet
 * styles, forwarding them in constructor order. On every invoke the changed value is rebuilt with
 * bit 0 set, while changedMask reaches the callee untouched. The Integer passed to invoke is
 * unboxed and discarded.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivotor.core.domain.model.Config;

import kotlin.jvm.functions.Function2;

import app.typography.TypographySet;

import kotlin.Unit;

public final class ConfigBarComposable implements Function2 {
    public final Modifier modifier;
    public final Config config;
    public final boolean enabled;
    public final TypographySet titleStyle;
    public final TypographySet valueStyle;
    public final int changed;
    /**
     * Forwarded as the last argument without passing through updateChangedFlags.
     */
    public final int changedMask;

    public ConfigBarComposable(Modifier modifier, Config config, boolean enabled, TypographySet titleStyle, TypographySet valueStyle, int $changed, int $changedMask) {
        this.modifier = modifier;
        this.config = config;
        this.enabled = enabled;
        this.titleStyle = titleStyle;
        this.valueStyle = valueStyle;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // Bit 0 makes ConfigCard run rather than skip. A stored changed of 0 arrives as
        // updateChangedFlags(1).
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConfigCardComposables.ConfigCard(
                this.modifier,
                this.config,
                this.enabled,
                this.titleStyle,
                this.valueStyle,
                composer_1,
                newChanged,
                this.changedMask);
        return Unit.INSTANCE;
    }
}
