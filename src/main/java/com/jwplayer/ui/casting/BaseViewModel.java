/*
 * Shared lifecycle for view models. enable hides the UI layer, subscribes to CONTROLS events on
 * the player bus and marks controls visible; unsubscribe removes that subscription and release
 * also drops the bus. CONTROLS events reach controlsVisibility through onControls and
 * setControlsVisible.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;

import eventbus.EventBus;

public abstract class BaseViewModel implements VideoPlayerEvents.OnControlsListener, IBaseViewModel {

    /**
     * Bus used for the CONTROLS subscription; null after release.
     */
    protected EventBus eventDispatcher;

    /**
     * True between enable and unsubscribe; lets a repeated enable detect an existing subscription.
     */
    protected boolean initialized;

    /**
     * Maintain a property indicating the current visibility of this viewmodel.
     */
    private MutableLiveData<Boolean> visibilityState = new MutableLiveData<>(false);

    /**
     * Maintain a property indicating whether or not the controls layer is visible.
     */
    public MutableLiveData<Boolean> controlsVisibility = new MutableLiveData<>(false);

    public BaseViewModel(@NonNull EventBus eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public void enable(PlayerConfig playerConfig) {
        // A second enable without unsubscribe first removes the old listener, so this object is
        // not registered twice.
        if (initialized) {
            unsubscribe();
        }
        setUiLayerVisibility(false);
        eventDispatcher.addListener(eventtypes.EventType.CONTROLS, this);
        setControlsVisible(true);
        initialized = true;
    }

    public void unsubscribe() {
        eventDispatcher.removeListener(eventtypes.EventType.CONTROLS, this);
        initialized = false;
    }

    public void release() {
        unsubscribe();
        // Since the bus is now null, enable and unsubscribe must not be called after release.
        eventDispatcher = null;
    }

    /**
     * Signals whether or not this viewmodel's UI layer container is visible.
     *
     * @return LiveData
     */
    @NonNull
    public LiveData<Boolean> isUiLayerVisible() {
        return visibilityState;
    }

    @Override
    public void onControls(ControlsEvent event) {
        setControlsVisible(event.getControls());
    }

    public void setUiLayerVisibility(Boolean visible) {
        // A null stored value is treated as false.
        boolean currentVisibility = visibilityState.getValue() != null ? visibilityState.getValue() != null && visibilityState.getValue() : false;
        boolean proposedVisibility = visible != null ? visible : false;
        // Returns early only when the stored value is non-null and equal to the request once null
        // counts as false; e.g. stored false with request false returns, but stored null with
        // request false still continues.
        if (currentVisibility == proposedVisibility && visibilityState.getValue() != null) {
            return;
        }
        visibilityState.k(visible);
    }

    public void setControlsVisible(Boolean visible) {
        controlsVisibility.k(visible);
    }
}
