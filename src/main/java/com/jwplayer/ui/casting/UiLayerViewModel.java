/*
 * Adds show, hide and suppression to a stateful view model, and registers it with the auto-hide
 * controller's listeners while enabled. Every visibility request goes through
 * setUiLayerVisibility, which ANDs it with the suppressed flag, so a suppressed layer reports
 * hidden whatever is asked.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.UiComponentListener;
import com.jwplayer.ui.UiListener;
import com.jwplayer.ui.state.UiStateController;

import eventbus.EventBus;
import app.jwplayer.PlayerStateTracker;

public abstract class UiLayerViewModel extends StatefulViewModel implements ControlsAutoHideController.ControlsVisibilityListener, UiComponentListener {

    protected ControlsAutoHideController autoHideController;

    /**
     * setSuppressed only stores the flag; it affects the next visibility request, not the current
     * value.
     */
    protected boolean suppressed = false;

    private final PlayerStateTracker stateTracker;

    public UiLayerViewModel(@NonNull EventBus playerEventBus, @NonNull UiListener listener,
                     @NonNull UiStateController uiState, @NonNull ControlsAutoHideController autoHideController, @NonNull PlayerStateTracker stateTracker) {
        super(playerEventBus, listener, uiState);

        this.autoHideController = autoHideController;
        this.stateTracker = stateTracker;
    }

    @Override
    public void enable(PlayerConfig playerConfig) {
        super.enable(playerConfig);
        // Added on enable and removed on unsubscribe, keeping controller membership tied to the
        // subscription.
        autoHideController.listeners.add(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        autoHideController.listeners.remove(this);
    }

    @Override
    public final void hide() {
        setUiLayerVisibility(false);
    }

    @Override
    public void release() {
        super.release();
        // While stateTracker reports casting, the controller reference is kept after release.
        if (!stateTracker.casting) {
            autoHideController = null;
        }
    }

    @Override
    public void setUiLayerVisibility(Boolean visible) {
        // e.g. visible true with suppressed true passes false; visible must be non-null because it
        // is unboxed here.
        super.setUiLayerVisibility(visible && !suppressed);
    }

    @Override
    public void show() {
        setUiLayerVisibility(true);
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
