/*
 * Forwards a value to one of nine static view handlers, chosen by the kind number fixed at
 * construction, and casts the target and value to the types that handler takes.
 */
package com.jwplayer.ui.casting;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.HashMap;
import java.util.List;

public final class ViewUpdateDispatcher implements androidx.lifecycle.y_2 {
    public final int kind;
    public final Object target;

    /**
     * Kinds 0 to 7 select specific handlers; any other number, including negatives, falls to the
     * VastAdsView handler. Example: kind 4 sends value to NextUpView.onValueChanged as a Boolean.
     */
    public ViewUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        switch (this.kind) {
            case 0:
                SettingsMenuViewModelImpl.onTabsChanged((SettingsMenuViewModelImpl) this.target, value);
                return;
            case 1:
                AudiotracksSubmenuView.onAudioTrackChanged((AudiotracksSubmenuView) this.target, (AudioTrack) value);
                return;
            case 2:
                CenterControlsView.onValueChanged((CenterControlsView) this.target, (Boolean) value);
                return;
            case 3:
                MenuView.onValueChanged((MenuView) this.target, (HashMap) value);
                return;
            case 4:
                NextUpView.onValueChanged((NextUpView) this.target, (Boolean) value);
                return;
            case 5:
                OverlayView.onValueChanged((OverlayView) this.target, (Boolean) value);
                return;
            case 6:
                PlaylistView.onValueChanged((PlaylistView) this.target, (Boolean) value);
                return;
            case 7:
                QualitySubmenuView.onQualityLevelsChanged((QualitySubmenuView) this.target, (List) value);
                return;
            default:
                VastAdsView.onValueChanged((VastAdsView) this.target, (Boolean) value);
                return;
        }
    }
}
