/*
 * Holds the arguments of a MenuDrawerKt.menuHeader call and re-issues that call when invoked with
 * a Composer, returning Unit. The arguments include the content lambda, drawer state, shape,
 * elevation, three colors and the title slot.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import composition.ComposableContent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import graphics.ShapeSpec;

public final class MenuHeaderComposable implements Function2 {
    /**
     * The three-argument content lambda is forwarded untouched as the first parameter.
     */
    public final Function3 content;
    public final Modifier modifier;
    public final DrawerState drawerState;
    public final boolean expanded;
    public final ShapeSpec shape;
    public final float elevation;
    /**
     * Colors go in A, B, C order; all three are long, so the compiler won't catch a swap.
     */
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final ComposableContent titleState;
    public final int flags;

    public MenuHeaderComposable(Function3 content, Modifier modifier, DrawerState drawerState,
                                boolean expanded, ShapeSpec shape, float elevation, long colorA, long colorB,
                                long colorC, ComposableContent titleState, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.drawerState = drawerState;
        this.expanded = expanded;
        this.shape = shape;
        this.elevation = elevation;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.titleState = titleState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask is derived from the stored flags with the lowest bit forced on, e.g. flags 4
        // gives 5; the second invoke argument is ignored.
        int changed = h3_2.a(this.flags | 1);
        MenuDrawerKt.menuHeader(this.content, this.modifier, this.drawerState, this.expanded, this.shape, this.elevation, this.colorA, this.colorB, this.colorC, this.titleState, composer, changed);
        return Unit.INSTANCE;
    }
}
