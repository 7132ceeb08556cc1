/*
 * Replays one of three composables from a single stored value. Kinds 0 and 1 treat the value as a
 * Modifier for SkeletonListItem or ShimmerTextRow; any other kind treats it as an InfoBar for
 * showWeatherBar.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.TemplateInfoBarKt;

import com.brivotor.core.domain.model.InfoBar;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class InfoBarComposable implements Function2 {
    public final int kind;
    public final Object value;  // either Modifier or InfoBar
    public final int changed;

    /**
     * The value's type is not checked here. An object of the wrong type for its kind fails with
     * ClassCastException only when invoke runs.
     */
    public InfoBarComposable(Object data, int changed, int kind) {
        this.kind = kind;
        this.value = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        int kind1 = this.kind;
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // Computed once before the switch, so all three branches get the same flags.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind1) {
            case 0 -> PlaceholderScreens.SkeletonListItem((Modifier) value, composer_1, newChanged);
            case 1 -> PlaceholderScreens.ShimmerTextRow((Modifier) value, composer_1, newChanged);
            default -> TemplateInfoBarKt.showWeatherBar((InfoBar) value, composer_1, newChanged);
        }
        return Unit.INSTANCE;
    }

}
