/*
 * Three dismissal actions chosen by kind. Kinds 0 and 1 only set the state to false. Other kinds
 * first store false under both KVKK_STATS_IS_ACTIVE and KVKK_TARGETING_IS_ACTIVE in shared
 * preferences. They then set the state to false or, when the state is null, go back through the
 * current activity.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import app.menu.Prefs;
import com.brivotor.core.App;
import kotlin.Unit;

public final class PrivacyAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public PrivacyAction(MutableState clearColumnsMode4, int kind) {
        this.kind = kind;
        this.state = clearColumnsMode4;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState composeState = this.state;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 need a non-null state, because they write to it without checking.
                composeState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                composeState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                SharedPreferences preferences = Prefs.getPreferences();
                Boolean boolValueOf = Boolean.FALSE;
                // Both preferences are written before the UI changes, so they are stored even when
                // the back navigation then leaves the screen.
                Prefs.putPreference("KVKK_STATS_IS_ACTIVE", boolValueOf, preferences);
                Prefs.putPreference("KVKK_TARGETING_IS_ACTIVE", boolValueOf, Prefs.getPreferences());
                // A null state selects back navigation instead of a state write.
                if (composeState != null) {
                    composeState.setValue(boolValueOf);
                } else {
                    App.getActivity().onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
