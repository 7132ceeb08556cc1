/*
 * Holds the message and code of the latest player or setup error as LiveData for an error screen.
 * After enable, player error and setup error events copy the event's message and code into these
 * streams and make the layer visible. Each new playlist item hides the layer and resets the pair
 * to an empty message and code -1. The buses are dropped in release, so unsubscribe has to run
 * before release, and enable cannot be called after it.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ErrorViewModel;

import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;
import events.EventBus;
import events.PlayerEventBus;
import events.PlaylistEventBus;
import events.ReadyEventBus;

/**
 * View model implementation responsible for driving the error screen, which provides the error message and
 * error code to display.
 */
public final class ErrorViewModelImpl extends BaseViewModel implements VideoPlayerEvents.OnErrorListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnSetupErrorListener,
        ErrorViewModel {
    // Reference retained to playlist events
    private PlaylistEventBus playlistEventBus;
    // Reference retained to player error events
    private PlayerEventBus playerEventBus;
    // Reference retained to player setup error
    private ReadyEventBus setupEventBus;

    /**
     * Both are created once in the constructor and never replaced, so views observing the getters
     * keep receiving every later update. LiveData.setValue must run on the main thread, so enable
     * and the event callbacks need to be called there.
     */
    private MutableLiveData<String> errorMessage;
    private MutableLiveData<Integer> errorCode;

    public ErrorViewModelImpl(@NonNull ReadyEventBus setupEventBus,
                              @NonNull EventBus eventBus,
                              @NonNull PlayerEventBus playerEventBus,
                              @NonNull PlaylistEventBus playlistEventBus) {
        super(eventBus);
        this.playerEventBus = playerEventBus;
        this.playlistEventBus = playlistEventBus;
        this.setupEventBus = setupEventBus;

        errorMessage = new MutableLiveData<>();
        errorCode = new MutableLiveData<>();
    }

    /**
     * Call to subscribe to player events.
     */
    @Override
    public void enable(@NonNull PlayerConfig config) {
        super.enable(config);

        this.setupEventBus.c(SetupEventType.SETUP_ERROR, this);
        this.playerEventBus.c(PlayerEventType.ERROR, this);
        this.playlistEventBus.c(PlaylistEventType.PLAYLIST_ITEM, this);

        // An empty message with code -1 is the no-error pair, the same one onPlaylistItem writes.
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }

    /**
     * Call to unsubscribe from player events
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.setupEventBus.d(SetupEventType.SETUP_ERROR, this);
        this.playerEventBus.d(PlayerEventType.ERROR, this);
        this.playlistEventBus.d(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public void release() {
        super.release();
        // With the buses nulled, a later enable or unsubscribe would throw NullPointerException.
        this.playerEventBus = null;
        this.playlistEventBus = null;
        this.setupEventBus = null;
    }

    @NonNull
    @Override
    public LiveData<Integer> getErrorCode() {
        return errorCode;
    }

    @NonNull
    @Override
    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void onError(ErrorEvent event) {
        errorMessage.setValue(event.getMessage());
        errorCode.setValue(event.getErrorCode());

        setUiLayerVisibility(true);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        setUiLayerVisibility(false);
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }

    @Override
    public void onSetupError(SetupErrorEvent event) {
        errorMessage.setValue(event.getMessage());
        // Setup errors supply their code through getCode while player errors use getErrorCode;
        // both land in the same errorCode stream.
        errorCode.setValue(event.getCode());

        setUiLayerVisibility(true);
    }
}
