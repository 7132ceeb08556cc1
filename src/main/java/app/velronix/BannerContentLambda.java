/*
 * Captures a title, slider page state, position, enabled flag and subtitle so the banner content
 * can be run later as a Function2. Each invoke casts its first argument to the Composer and passes
 * it, with the same captured values, to ComposeNodeSetter.Render, then returns Unit.
 */
package app.velronix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compat.ComposeNodeSetter;
import app.pager.SliderPageState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BannerContentLambda implements Function2 {
    public final String title;
    public final SliderPageState pageState;
    public final int position;
    public final boolean enabled;
    public final String subtitle;

    public BannerContentLambda(String title, SliderPageState pageState, int position, boolean enabled,
            String subtitle, int flags) {
        this.title = title;
        this.pageState = pageState;
        this.position = position;
        this.enabled = enabled;
        this.subtitle = subtitle;
    }

    // Recomposes the content with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // updateChangedFlags is called with the fixed value 1, so the flags never depend on the captured
        // values.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The captured values come first, in field order, followed by the composer and the flags;
        // this order must match Render's parameter list.
        ComposeNodeSetter.Render(this.title, this.pageState, this.position, this.enabled, this.subtitle,
                composer, changedFlags);
        return Unit.INSTANCE;
    }
}
