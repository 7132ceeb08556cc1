/*
 * Dispatches LiveData changes to one of five static handlers chosen by the int given at
 * construction. Types 0 to 3 select the settings menu, casting menu, logo and playback-rate
 * handlers. Target and value are cast per case, so the type must match both, or the first change
 * throws ClassCastException.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.PlaylistView;

public final class ViewEventObserver2 implements Observer {

    public final int eventType;
    public final Object target;

    public ViewEventObserver2(Object target, int type) {
        this.eventType = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (eventType) {
            case 0:
                SettingsMenuViewModelImpl.onSubmenuSelectionChanged((SettingsMenuViewModelImpl) target, value);
                return;
            case 1:
                CastingMenuView.onVisibilityChanged((CastingMenuView) target, (Boolean) value);
                return;
            case 2:
                LogoView.onVisibilityChanged((LogoView) target, (Boolean) value);
                return;
            case 3:
                PlaybackRatesSubmenuView.onSelectedRateChanged((PlaybackRatesSubmenuView) target, (String) value);
                return;
            // Every type above 3 treats target as a PlaylistView and the value as an Integer
            // index.
            default:
                PlaylistView.onIndexChanged((PlaylistView) target, (Integer) value);
        }
    }
}
