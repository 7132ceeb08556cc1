package com.jwplayer.ui.casting;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.state.CastingState;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.NextUpTextView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.SideSeekView;
import com.jwplayer.ui.views.VastAdsView;

/**
 * A single Observer that routes each change by eventType to a handler on target. The target and
 * the value must have the types the chosen case casts to, or onChanged throws ClassCastException.
 */
public final class ViewStateObserver2 implements Observer {

    public final int eventType;
    public final Object target;

    public ViewStateObserver2(Object obj, int type) {
        this.eventType = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (eventType) {
            // Callers choose a handler by its case number, so renumbering the cases silently
            // rewires every observer.
            case 0:
                ControlBarPresenter.onValueChanged((ControlBarPresenter) target, (Boolean) obj);
                return;
            case 1:
                CaptionsSubmenuView.onVisibilityChanged((CaptionsSubmenuView) target, (Boolean) obj);
                return;
            case 2:
                CenterControlsView.onCastingStateChanged((CenterControlsView) target, (CastingState) obj);
                return;
            case 3:
                ErrorView.onVisibilityChanged((ErrorView) target, (Boolean) obj);
                return;
            case 4:
                NextUpView.onTitleChanged((NextUpView) target, (String) obj);
                return;
            case 5:
                SideSeekView.onVisibilityChanged((SideSeekView) target, (Boolean) obj);
                return;
            case 6:
                VastAdsView.onVisibilityChanged((VastAdsView) target, (Boolean) obj);
                return;
            // Any eventType outside 0 to 6 lands here.
            default:
                ((NextUpTextView) target).setNextUpText((String) obj);
        }
    }
}
