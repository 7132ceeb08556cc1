/*
 * Forwards LiveData state changes to view and presenter handlers selected by the int given at
 * construction, so one Observer class covers eight bindings. Types 0 to 6 call static handlers,
 * casting target to the matching class and the value to the type that handler takes. A mismatched
 * type, target or value throws ClassCastException on the first change.
 */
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

public final class ViewStateObserver2 implements Observer {

    public final int eventType;
    public final Object target;

    public ViewStateObserver2(Object target, int type) {
        this.eventType = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (eventType) {
            case 0:
                // Type 0 drives the control bar presenter with a Boolean rather than a view.
                ControlBarPresenter.onValueChanged((ControlBarPresenter) target, (Boolean) value);
                return;
            case 1:
                CaptionsSubmenuView.onVisibilityChanged((CaptionsSubmenuView) target, (Boolean) value);
                return;
            case 2:
                CenterControlsView.onCastingStateChanged((CenterControlsView) target, (CastingState) value);
                return;
            case 3:
                ErrorView.onVisibilityChanged((ErrorView) target, (Boolean) value);
                return;
            case 4:
                NextUpView.onTitleChanged((NextUpView) target, (String) value);
                return;
            case 5:
                SideSeekView.onVisibilityChanged((SideSeekView) target, (Boolean) value);
                return;
            case 6:
                VastAdsView.onVisibilityChanged((VastAdsView) target, (Boolean) value);
                return;
            // Types 7 and above all land here and call setNextUpText directly on a NextUpTextView
            // instead of a static handler, casting the value to String.
            default:
                ((NextUpTextView) target).setNextUpText((String) value);
        }
    }
}
