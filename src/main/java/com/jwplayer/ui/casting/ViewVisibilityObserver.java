/*
 * Routes LiveData changes, chosen by the integer type fixed at construction, to static handlers
 * for selected settings item, menu-icon, UI-layer, controls and enabled visibility, and ad
 * duration. Each case casts target to the handler's class and value to its parameter type, so the
 * caller must pair type and target correctly.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

public final class ViewVisibilityObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewVisibilityObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        // A type whose handler class differs from target's class, or a value of the wrong class,
        // throws ClassCastException; anything outside 0 to 8 goes to default.
        switch (type) {
            case 0:
                // Only case forwarding the value uncast, as Object.
                SettingsMenuViewModelImpl.onSelectedItemChanged((SettingsMenuViewModelImpl) target, value);
                break;
            case 1:
                // Cases 1 to 8 all cast value to Boolean; a non-Boolean value would throw
                // ClassCastException here.
                AudiotracksSubmenuView.onMenuIconVisibilityChanged((AudiotracksSubmenuView) target, (Boolean) value);
                break;
            case 2:
                CenterControlsView.onUiLayerVisibilityChanged((CenterControlsView) target, (Boolean) value);
                break;
            case 3:
                ChaptersView.onControlsVisibilityChanged((ChaptersView) target, (Boolean) value);
                break;
            case 4:
                ControlbarView.onControlsVisibilityChanged((ControlbarView) target, (Boolean) value);
                break;
            case 5:
                ControlsContainerView.onControlsVisibilityChanged((ControlsContainerView) target, (Boolean) value);
                break;
            case 6:
                // Enabled state rather than visibility, yet still a Boolean like the neighbouring
                // cases.
                OverlayView.onEnabledChanged((OverlayView) target, (Boolean) value);
                break;
            case 7:
                PlaylistView.onEnabledChanged((PlaylistView) target, (Boolean) value);
                break;
            case 8:
                QualitySubmenuView.onUiLayerVisibilityChanged((QualitySubmenuView) target, (Boolean) value);
                break;
            default:
                // Catches every unlisted type: target must be a VastAdsView and value a Double.
                VastAdsView.onDurationChanged((VastAdsView) target, (Double) value);
                break;
        }
    }
}
