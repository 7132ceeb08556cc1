/*
 * Routes a LiveData change to one of several static view handlers, chosen by the integer type
 * given at construction. target is cast to the handler's owning class and the value to the type
 * that handler takes, so type and target must be paired correctly when the observer is built.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewDataObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewDataObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        // A type that does not match target's class, or a value of another kind, throws
        // ClassCastException; any type outside 0 to 4 falls to default.
        switch (type) {
            case 0:
                // The value is passed uncast, as Object.
                SettingsMenuViewModelImpl.onControlsVisibilityChanged((SettingsMenuViewModelImpl) target, value);
                break;
            case 1:
                ChaptersView.onChaptersChanged((ChaptersView) target, (List) value);
                break;
            case 2:
                MenuView.onQualityLevelChanged((MenuView) target, (QualityLevel) value);
                break;
            case 3:
                OverlayView.onControlsVisibilityChanged((OverlayView) target, (Boolean) value);
                break;
            case 4:
                PlaylistView.onControlsVisibilityChanged((PlaylistView) target, (Boolean) value);
                break;
            default:
                // Reached by every unlisted type, so target must then be a VastAdsView and value a
                // String.
                VastAdsView.onSkipMessageChanged((VastAdsView) target, (String) value);
                break;
        }
    }
}
