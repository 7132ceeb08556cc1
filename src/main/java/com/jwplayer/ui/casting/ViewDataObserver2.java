/*
 * Routes LiveData changes to static handlers on several views and on SettingsMenuViewModelImpl, so
 * one Observer class serves many bindings. The int given at construction picks the handler, and
 * target must be an instance of that handler's class. The value is cast to the type the handler
 * expects, so a mismatched type, target or value throws ClassCastException on the first change.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewDataObserver2 implements Observer {

    public final int eventType;
    public final Object target;

    public ViewDataObserver2(Object target, int type) {
        this.eventType = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (eventType) {
            case 0:
                SettingsMenuViewModelImpl.onHasVisibleTabChanged((SettingsMenuViewModelImpl) target, value);
                return;
            case 1:
                CaptionsSubmenuView.onCaptionSelected((CaptionsSubmenuView) target, (Caption) value);
                return;
            case 2:
                CenterControlsView.onVisibilityChanged((CenterControlsView) target, (Boolean) value);
                return;
            case 3:
                ErrorView.onErrorCodeChanged((ErrorView) target, (Integer) value);
                return;
            case 4:
                PlaybackRatesSubmenuView.onRatesChanged((PlaybackRatesSubmenuView) target, (List) value);
                return;
            case 5:
                PlaylistView.onPlaylistChanged((PlaylistView) target, (List) value);
                return;
            // Any type other than 0 to 5 lands here, treating target as a VastAdsView and the
            // value as a Boolean.
            default:
                VastAdsView.onStatusChanged((VastAdsView) target, (Boolean) value);
        }
    }
}
