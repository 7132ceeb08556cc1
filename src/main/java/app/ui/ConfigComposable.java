/*
 * Composable callback that either renders the live score column count toggle (kind 0) or calls
 * c1.i_2.a with the stored arguments (kind 1). The constructor used picks the kind. The one taking
 * a Config and a LiveScoreViewModel sets 0 and ignores its marker argument, and the other sets 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import app.home.viewmodel.LiveScoreViewModel;
import kotlin.Unit;

public final class ConfigComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object config;
    public final Object state;
    public final Object scope;
    public final int changed;

    public ConfigComposable(c1.p_2 config, androidx.compose.ui.Alignment state, s1.d_2 scope, int changed) {
        kind = 1;
        this.config = config;
        this.state = state;
        this.scope = scope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer m = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Kind 0 passes the fixed flag 1 through updateChangedFlags and hands the stored
                // changed value on as a separate argument of its own.
                app.ui.LiveScoreWidgetsKt.showColumnCountToggle((Config) this.config, (LiveScoreViewModel) this.state, (androidx.compose.runtime.MutableState) this.scope, this.changed, m, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer m2 = (Composer) obj;
                // Kind 1 instead folds changed into the flags, with its lowest bit set.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                androidx.compose.ui.Alignment state = (androidx.compose.ui.Alignment) this.state;
                s1.d_2 sharedAxis2 = (s1.d_2) this.scope;
                c1.i_2.a((c1.p_2) this.config, state, sharedAxis2, m2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ConfigComposable(Config config, LiveScoreViewModel state, androidx.compose.runtime.MutableState scope, int changed, int marker) {
        kind = 0;
        this.config = config;
        this.state = state;
        this.scope = scope;
        this.changed = changed;
    }
}
