/*
 * Dispatches LiveData updates to static handlers on settings, audio-track, controls, overlay,
 * playlist, quality and ad views. The constructor's integer type picks the handler, and target
 * plus value are cast to what that handler expects. Callers must choose a type that matches the
 * target they supply.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewEventObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewEventObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        // Wrong pairing of type and target, or a value of the wrong class, throws
        // ClassCastException at the cast.
        switch (type) {
            case 0:
                // The only case that hands the value on uncast.
                SettingsMenuViewModelImpl.onMenuIconVisibilityChanged((SettingsMenuViewModelImpl) target, value);
                break;
            case 1:
                // Value must be a List or null, since the raw List cast accepts null.
                AudiotracksSubmenuView.onAudioTracksChanged((AudiotracksSubmenuView) target, (List) value);
                break;
            case 2:
                CenterControlsView.onControlsVisibilityChanged((CenterControlsView) target, (Boolean) value);
                break;
            case 3:
                ControlsContainerView.onEnabledChanged((ControlsContainerView) target, (Boolean) value);
                break;
            case 4:
                OverlayView.onDescriptionChanged((OverlayView) target, (String) value);
                break;
            case 5:
                PlaylistView.onPlaylistChanged((PlaylistView) target, (List) value);
                break;
            case 6:
                QualitySubmenuView.onMenuIconVisibilityChanged((QualitySubmenuView) target, (Boolean) value);
                break;
            // Covers every type other than 0 to 6; target must be a VastAdsView and value a
            // String.
            default:
                VastAdsView.onLearnMoreTextChanged((VastAdsView) target, (String) value);
                break;
        }
    }
}
