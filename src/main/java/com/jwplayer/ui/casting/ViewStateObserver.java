/*
 * Forwards LiveData changes to the view chosen by the integer type fixed at construction, casting
 * target and value for that view's handler. Most cases hand a Boolean UI-layer visibility to a
 * static handler; the playlist next-up and ad cases take a String instead. type and target must be
 * chosen together, or the casts fail.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

public final class ViewStateObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewStateObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        // A mismatch between type and target class throws ClassCastException; types beyond 6 go to
        // default.
        switch (type) {
            case 0:
                // Value handed on as Object, without a cast.
                SettingsMenuViewModelImpl.onUiLayerVisibilityChanged((SettingsMenuViewModelImpl) target, value);
                break;
            case 1:
                CastingMenuView.onUiLayerVisibilityChanged((CastingMenuView) target, (Boolean) value);
                break;
            case 2:
                LogoView.onUiLayerVisibilityChanged((LogoView) target, (Boolean) value);
                break;
            case 3:
                MenuView.onUiLayerVisibilityChanged((MenuView) target, (Boolean) value);
                break;
            case 4:
                OverlayView.onUiLayerVisibilityChanged((OverlayView) target, (Boolean) value);
                break;
            case 5:
                ((PlaylistFullscreenNextUpView) target).setTitle((String) value);
                break;
            case 6:
                PlaylistView.onUiLayerVisibilityChanged((PlaylistView) target, (Boolean) value);
                break;
            // Any other type lands here, so target must be a VastAdsView and value a String.
            default:
                VastAdsView.onAdMessageChanged((VastAdsView) target, (String) value);
                break;
        }
    }
}
