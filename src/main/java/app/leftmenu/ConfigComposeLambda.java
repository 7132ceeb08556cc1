/*
 * Captures a Config, a DrawerState and a list and, each time it is invoked with a Composer, calls
 * DrawerMenuKt.socialSection with them plus flags derived from changedFlags. It does the same work
 * as kind 0 of ComposeBlockLambda, but with typed fields instead of casts.
 */
package app.leftmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Config;

import app.menu.DrawerState;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ConfigComposeLambda implements Function2 {
    public final Config config;
    public final DrawerState navigation;
    public final List items;
    public final int changedFlags;

    public ConfigComposeLambda(Config config, DrawerState navigation, List items, int changedFlags) {
        this.config = config;
        this.navigation = navigation;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The lowest bit is ORed in before updateChangedFlags; the second invoke argument is not
        // used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DrawerMenuKt.socialSection(
                this.config,
                this.navigation,
                this.items,
                c,
                updatedFlags
        );
        return Unit.INSTANCE;
    }
}
