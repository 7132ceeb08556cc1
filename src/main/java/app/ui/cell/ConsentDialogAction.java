/*
 * Handles the closing actions of a dialog whose visibility lives in a shared MutableState, chosen
 * by a mode fixed at construction. Modes 0 and 1 hide the dialog by setting the state to false.
 * Mode 2 also records a false preference before hiding it, or goes back through the activity when
 * there is no state. Any other mode reads the state's value as LayoutCoordinates.
 */
package app.ui.cell;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.layout.LayoutCoordinates;
import app.menu.Prefs;

import com.brivotor.core.App;
import kotlin.Unit;

public final class ConsentDialogAction implements kotlin.jvm.functions.Function0 {
    public final MutableState $isPolicyInterestDialogShown;
    public final int $mode;

    public ConsentDialogAction(MutableState state, int i) {
        this.$mode = i;
        this.$isPolicyInterestDialogShown = state;
    }

    @Override
    public final Object invoke() {
        // The state is read once up front; only mode 2 checks it for null, so the other modes
        // throw NullPointerException on a null state.
        MutableState state = this.$isPolicyInterestDialogShown;
        switch (this.$mode) {
            case 0:
                state.setValue(false);
                Unit hiddenResult = Unit.INSTANCE;
                return hiddenResult;
            case 1:
                state.setValue(false);
                Unit dismissedResult = Unit.INSTANCE;
                return dismissedResult;
            case 2:
                // The preference is written before the state changes, so it is saved even when the
                // activity path is taken.
                Prefs.putPreference("KVKK_IS_FIRST_SHOW", false, Prefs.getPreferences());
                Boolean hidden = false;
                if (state != null) {
                    state.setValue(hidden);
                } else {
                    MutableState<String> themeMode = App.themeMode;
                    App.getActivity().onBackPressed();
                }
                Unit savedResult = Unit.INSTANCE;
                return savedResult;
            default:
                // Any mode above 2 returns the state's current value cast to LayoutCoordinates; a
                // non-null value of another type throws ClassCastException.
                Object value = state.getValue();
                if (value != null) {
                    return (LayoutCoordinates) value;
                }
                // A null value falls through to here, passing the message to i0.d_2.d and then
                // throwing a new yt.h_2.
                i0.d_2.d("Required value was null.");
                throw new yt.h_2();
        }
    }
}
