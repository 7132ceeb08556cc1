/*
 * Captures every argument of a MenuDrawerKt.menuContent call and replays it when invoked with a
 * Composer, returning Unit. Stored values pass through unchanged except the three int flags.
 * flagsA gets its lowest bit set and goes through h3_2.a, flagsB goes through h3_2.a unchanged,
 * and flagsC is passed as it is. The second invoke argument is ignored.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import composition.ComposableContent;

import kotlin.jvm.functions.Function2;

import graphics.ShapeSpec;

public final class MenuContentComposable implements Function2 {
    public final int itemCount;
    /**
     * All five colors share one type and the call takes them in order A to E, so swapping two
     * still compiles but changes which color lands where.
     */
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final long colorD;
    public final long colorE;
    public final boolean enabled;
    public final boolean expanded;
    public final Modifier modifier;
    /**
     * The ComposableContent fields also share one type. invoke passes them as title, subtitle,
     * icon, action and trailing, with contentState after the colors.
     */
    public final ComposableContent iconState;
    public final ComposableContent actionState;
    public final ComposableContent trailingState;
    public final ComposableContent subtitleState;
    public final ComposableContent contentState;
    public final ShapeSpec shape;
    public final float elevation;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final DrawerSnackbarState drawerSnackbarState;
    public final ComposableContent titleState;

    public MenuContentComposable(Modifier modifier, DrawerSnackbarState drawerSnackbarState,
                                 ComposableContent titleState, ComposableContent subtitleState, ComposableContent iconState, ComposableContent actionState, int itemCount,
                                 boolean expanded, ComposableContent trailingState, boolean enabled, ShapeSpec shape,
                                 float elevation, long colorA, long colorB, long colorC,
                                 long colorD, long colorE, ComposableContent contentState,
                                 int flagsA, int flagsB, int flagsC) {
        this.modifier = modifier;
        this.drawerSnackbarState = drawerSnackbarState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.iconState = iconState;
        this.actionState = actionState;
        this.itemCount = itemCount;
        this.expanded = expanded;
        this.trailingState = trailingState;
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = elevation;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.colorE = colorE;
        this.contentState = contentState;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Or-ing 1 into flagsA sets the lowest bit before conversion, e.g. flagsA 6 becomes 7;
        // flagsB gets no such bit.
        int changed = h3_2.a(this.flagsA | 1);
        int changed1 = h3_2.a(this.flagsB);
        // The argument order follows the constructor, not the field declarations, and must match
        // menuContent's parameter list.
        MenuDrawerKt.menuContent(this.modifier, this.drawerSnackbarState, this.titleState, this.subtitleState, this.iconState, this.actionState, this.itemCount, this.expanded, this.trailingState, this.enabled, this.shape, this.elevation, this.colorA, this.colorB, this.colorC, this.colorD, this.colorE, this.contentState, composer, changed, changed1, this.flagsC);
        return Unit.INSTANCE;
    }
}
