package app.ui;

import androidx.compose.runtime.u1_2;
import app.menu.Prefs;
import common.UnitResult;
import functions.Action1;
import settings.SettingsValue;

public final class SettingsStateSetter implements Action1 {
    public final u1_2 viewModel;
    public final int classId;

    public SettingsStateSetter(u1_2 viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.classId) {
            // This branch updates the state only and stores nothing.
            case 0:
                SettingsValue settingsValue = (SettingsValue) obj;
                this.viewModel.setValue(settingsValue);
                return UnitResult.INSTANCE;
            default:
                // A null Boolean throws here, before either the state or the stored preference
                // changes.
                Boolean bool = (Boolean) obj;
                bool.getClass();
                this.viewModel.setValue(bool);
                // This is persisted after the in-memory value is set, under a fixed key.
                Prefs.putPreference(
                        "SETTINGS_ADS_IS_ACTIVE",
                        bool,
                        Prefs.getPreferences()
                );
                return UnitResult.INSTANCE;
        }
    }
}
