/*
 * One-argument callback that writes its argument into a MutableState, picked by classId. classId 0
 * stores a SettingsValue. Any other value stores a Boolean and also saves it under the
 * SETTINGS_ADS_IS_ACTIVE preference, so the state and the saved preference receive the same value.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.menu.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.SettingsValue;

public final class SettingsStateSetter implements Function1 {
    public final MutableState viewModel;
    public final int classId;

    public SettingsStateSetter(MutableState viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                SettingsValue settingsValue = (SettingsValue) obj;
                this.viewModel.setValue(settingsValue);
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // A null Boolean throws NullPointerException here, before the state or the
                // preference is written.
                bool.getClass();
                this.viewModel.setValue(bool);
                Prefs.putPreference(
                        "SETTINGS_ADS_IS_ACTIVE",
                        bool,
                        Prefs.getPreferences()
                );
                return Unit.INSTANCE;
        }
    }
}
