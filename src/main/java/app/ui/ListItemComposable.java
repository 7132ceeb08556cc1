/*
 * Composable callback that holds every argument of a search option row and, when invoked with a
 * Composer, passes them all to SearchOptionsPanel.renderOption. The unusedFlags constructor
 * argument is dropped. The stored changed value travels as the final argument, separate from the
 * update flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

public final class ListItemComposable implements kotlin.jvm.functions.Function2 {
    public final Config config;
    public final String label;
    public final float scale;
    public final d2.v_2 leadingStyle;
    public final d2.v_2 titleStyle;
    public final d2.v_2 subtitleStyle;
    public final int flags;
    /**
     * Click action forwarded unchanged to the rendered option.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    public ListItemComposable(Config config, String label, float scale, d2.v_2 leadingStyle, d2.v_2 titleStyle, d2.v_2 subtitleStyle, int flags, kotlin.jvm.functions.Function0 onClick, int unusedFlags, int changed) {
        this.config = config;
        this.label = label;
        this.scale = scale;
        this.leadingStyle = leadingStyle;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.flags = flags;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        // The flags are built from the constant 1 rather than from changed, so every call passes
        // the same flag value.
        int iBitOr = RecomposeScopeImplKt.updateChangedFlags(1);
        Config config = this.config;
        kotlin.jvm.functions.Function0 action0 = this.onClick;
        int i = this.changed;
        SearchOptionsPanel.renderOption(config, this.label, this.scale, this.leadingStyle, this.titleStyle, this.subtitleStyle, this.flags, action0, composer2, iBitOr, i);
        return Unit.INSTANCE;
    }
}
