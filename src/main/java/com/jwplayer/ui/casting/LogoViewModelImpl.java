/*
 * Drives the visibility of the logo layer from the player's logo configuration and from ad breaks.
 * enable shows the layer only when the config has a LogoConfig. An ad break start hides it, and an
 * ad break end reapplies that same rule. setLogoVisible and show change it only when fading is
 * allowed. enable must run before those, since mLogoConfig stays null until then.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.LogoConfig;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;

import eventtypes.AdEventType;
import events.AdEventBus;
import events.EventBus;
import app.jwplayer.PlayerStateTracker;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.UiLayerController;
import com.jwplayer.ui.state.UiStateController;

public final class LogoViewModelImpl extends UiLayerViewModel implements AdvertisingEvents.OnAdBreakEndListener,
                                                                   AdvertisingEvents.OnAdBreakStartListener {
    public LogoConfig mLogoConfig;
    public MutableLiveData<Boolean> logoVisible;
    private AdEventBus adEventBus;

    public LogoViewModelImpl(@NonNull UiStateController uiStateController,
                             @NonNull ControlsAutoHideController controlsAutoHideController,
                             @NonNull UiLayerController uiLayerController,
                             @NonNull EventBus eventBus,
                             @NonNull AdEventBus adEventBus,
                             @NonNull PlayerStateTracker playerStateTracker) {
        super(eventBus,
              uiLayerController,
              uiStateController,
              controlsAutoHideController,
              playerStateTracker);

        this.adEventBus = adEventBus;
        // Starts false and is set only in enable, so later visibility changes from ads or
        // setLogoVisible never reach it.
        this.logoVisible = new MutableLiveData<>(false);
    }

    @Override
    public void enable(PlayerConfig config) {
        super.enable(config);

        mLogoConfig = config.getLogoConfig();
        logoVisible.setValue(mLogoConfig != null);
        setUiLayerVisibility(mLogoConfig != null);

        adEventBus.c(AdEventType.AD_BREAK_START, this);
        adEventBus.c(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        adEventBus.d(AdEventType.AD_BREAK_START, this);
        adEventBus.d(AdEventType.AD_BREAK_END, this);
    }

    public void setLogoVisible(boolean visible) {
        // Acts when there is no logo config or the config fades. For example, with a LogoConfig
        // whose isFades is false, setLogoVisible(false) is ignored and the layer keeps the state
        // enable gave it. A show here is followed by close(), while a hide is not.
        if (mLogoConfig == null || mLogoConfig.isFades()) {
            setUiLayerVisibility(visible);
            if (visible) {
                close();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        this.adEventBus = null;
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // Reapplies the enable rule rather than the state from before the break, so a logo hidden
        // through setLogoVisible reappears after the ad whenever a config exists.
        this.setUiLayerVisibility(mLogoConfig != null);
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        this.setUiLayerVisibility(false);
    }

    @Override
    public void show() {
        // Stricter than setLogoVisible: a missing config blocks show entirely.
        if (mLogoConfig != null && mLogoConfig.isFades()) {
            super.show();
        }
    }
}
