/*
 * Passes LiveData changes on to the static handler selected by the integer type fixed at
 * construction, covering settings items, UI-layer and controls visibility, cast devices, selected
 * menu value, overlay title and ad position. Each case casts target to the handler's owning class
 * and value to that handler's parameter type; the pairing of type and target is up to the caller.
 */
package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewValueObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewValueObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        // A type that disagrees with target's class, or a value of another class, throws
        // ClassCastException; types above 8 fall to default.
        switch (type) {
            case 0:
                // The value goes through as Object, without a cast.
                SettingsMenuViewModelImpl.onItemsChanged((SettingsMenuViewModelImpl) target, value);
                break;
            case 1:
                AudiotracksSubmenuView.onUiLayerVisibilityChanged((AudiotracksSubmenuView) target, (Boolean) value);
                break;
            case 2:
                // Raw List cast; a null value passes through the cast unchanged.
                CastingMenuView.onDevicesChanged((CastingMenuView) target, (List) value);
                break;
            case 3:
                ChaptersView.onUiLayerVisibilityChanged((ChaptersView) target, (Boolean) value);
                break;
            case 4:
                ControlbarView.onUiLayerVisibilityChanged((ControlbarView) target, (Boolean) value);
                break;
            case 5:
                ControlsContainerView.onUiLayerVisibilityChanged((ControlsContainerView) target, (Boolean) value);
                break;
            case 6:
                LogoView.onControlsVisibilityChanged((LogoView) target, (Boolean) value);
                break;
            case 7:
                // Value is cast to String, unlike the Boolean values used by the surrounding
                // cases.
                MenuView.onSelectedValueChanged((MenuView) target, (String) value);
                break;
            case 8:
                OverlayView.onTitleChanged((OverlayView) target, (String) value);
                break;
            default:
                // Unlisted types arrive here: target must be a VastAdsView and value a Double.
                VastAdsView.onPositionChanged((VastAdsView) target, (Double) value);
                break;
        }
    }
}
