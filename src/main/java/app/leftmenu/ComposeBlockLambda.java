/*
 * Wraps one of three composable calls in a single two-argument function object so it can be
 * invoked again later with a Composer. The int kind picks the target: 0 calls
 * DrawerMenuKt.socialSection, 1 calls NavBarItemKt.navBarItem, and any other value calls
 * ContentLayout.render. The three captured objects are stored untyped and cast only when invoke
 * runs, so their runtime types must match what the chosen kind expects.
 */
package app.leftmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocal;

import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.MenuItem;
import com.brivotor.core.domain.model.NavBarConfig;

import app.menu.DrawerState;
import app.menu.GlobalsViewModel;

import java.util.List;

import kotlin.Unit;

import content.ContentSpec;
import defaults.ContentDefaults;
import layout.ContentLayout;
import navbar.NavBarItemKt;

import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 falls to the render branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: Config for 0, MenuItem for 1 and Modifier otherwise; a wrong type
     * fails with ClassCastException only when invoke runs.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    /**
     * Flags captured from the enclosing composition; every branch ORs in the lowest bit and passes
     * the result through RecomposeScopeImplKt.updateChangedFlags before making its call.
     */
    public final int changedFlags;

    public ComposeBlockLambda(Object captured1, Object captured2, Object captured3, int changedFlags, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.changedFlags = changedFlags;
    }

    /**
     * Typed shortcut that fixes kind to 2, so invoke always takes the default branch and renders
     * with this Modifier, CompositionLocal and ContentSpec.
     */
    public ComposeBlockLambda(androidx.compose.ui.Modifier captured1, CompositionLocal captured2, ContentSpec captured3, int changedFlags) {
        ContentSpec err = ContentDefaults.DEFAULT_SPEC;
        this.kind = 2;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;
        Object captured3 = this.captured3;
        int changedFlags = this.changedFlags;
        int kind = this.kind;
        // Throws ClassCastException if the first argument is not a Composer.
        Composer c = (Composer) composer;
        switch (kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Kind 0 holds the list in the third slot and the Config in the first, while
                // socialSection takes them as config, state, list, so the slots are reordered
                // here.
                List items = (List) captured3;
                Config config = (Config) captured1;
                DrawerState drawerState = (DrawerState) captured2;
                DrawerMenuKt.socialSection(
                        config,
                        drawerState,
                        items,
                        c,
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NavBarItemKt.navBarItem(
                        (MenuItem) captured1,
                        (NavBarConfig) captured2,
                        (GlobalsViewModel) captured3,
                        c,
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ContentSpec defaultSpec = ContentDefaults.DEFAULT_SPEC;
                ContentSpec transition = (ContentSpec) captured3;
                ContentLayout.render(
                        (androidx.compose.ui.Modifier) captured1,
                        (CompositionLocal) captured2,
                        transition,
                        c,
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
