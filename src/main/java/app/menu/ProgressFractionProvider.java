package app.menu;

import androidx.compose.runtime.CompositionLocal;

import kotlin.jvm.functions.Function0;

import ranges.RangeUtils;

public final class ProgressFractionProvider implements Function0 {
    public final float start;
    public final DrawerState drawerState;

    public ProgressFractionProvider(float start, DrawerState drawerState) {
        this.start = start;
        this.drawerState = drawerState;
    }

    /** Share of the way from {@code start} to 0 that the drawer offset has covered, clamped to [0, 1]. */
    @Override
    public final Object invoke() {
        float offset = this.drawerState.swipeableState.offset.getValue().floatValue();
        CompositionLocal drawerLocal = MenuDrawerKt.drawerCompositionLocal;
        float start = this.start;
        // With start -300: offset -150 gives (-150 + 300) / 300 = 0.5, offset -300 gives 0 and
        // offset 0 gives 1.
        return RangeUtils.coerceIn((offset - start) / (0.0F - start), 0.0F, 1.0F);
    }
}
