/*
 * Turns player, playlist, setup and ad-break events into one UiState held in LiveData, starting
 * from UNSET. The constructor subscribes this single instance to every event type it handles, so
 * each handler runs when its bus delivers that event. Most handlers map one event to one state.
 * The ad-break and playlist-item handlers also track, in a public flag, whether an ad break is in
 * progress.
 */
package com.jwplayer.ui.state;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.core.setup.events.PlayerSetupEvent;
import com.jwplayer.core.setup.events.SetupEvents;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import eventbus.AdEventBus;
import eventbus.PlayerEventBus;
import eventbus.PlaylistEventBus;
import eventbus.ReadyEventBus;

import eventtype.AdEventType;
import eventtype.PlayerEventType;
import eventtype.PlaylistEventType;
import eventtype.SetupEventType;

public final class UiStateController implements SetupEvents.OnSetupListener,
    AdvertisingEvents.OnAdBreakEndListener,
    AdvertisingEvents.OnAdBreakStartListener,
    VideoPlayerEvents.OnBufferListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnIdleListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPlaylistCompleteListener,
    VideoPlayerEvents.OnPlaylistItemListener,
    VideoPlayerEvents.OnSetupErrorListener {
  /**
   * True from an ad-break start until that break ends, a new playlist item arrives or setup
   * succeeds.
   */
  public boolean inAdBreak;
  /**
   * Exposed as LiveData so UI code can observe it; every state-changing handler below writes to
   * this one instance.
   */
  public MutableLiveData<UiState> uiState;

  public UiStateController(ReadyEventBus setupEvents, PlayerEventBus playerEvents, PlaylistEventBus playlistEvents, AdEventBus adEvents) {
    this.uiState = new MutableLiveData<>();
    // UNSET is given before any bus subscription, so it is the first state this object ever
    // produces.
    this.uiState.k(UiState.UNSET);
    setupEvents.subscribe(SetupEventType.SETUP_ERROR, this);
    setupEvents.subscribe(SetupEventType.SETUP, this);
    playerEvents.subscribe(PlayerEventType.ERROR, this);
    playerEvents.subscribe(PlayerEventType.PLAY, this);
    playerEvents.subscribe(PlayerEventType.PAUSE, this);
    playerEvents.subscribe(PlayerEventType.IDLE, this);
    playerEvents.subscribe(PlayerEventType.BUFFER, this);
    playlistEvents.subscribe(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.subscribe(PlaylistEventType.PLAYLIST_COMPLETE, this);
    adEvents.subscribe(AdEventType.AD_BREAK_START, this);
    adEvents.subscribe(AdEventType.AD_BREAK_END, this);
  }

  /**
   * An idle event gives IDLE, the same state a successful setup gives.
   */
  @Override
  public final void onIdle(IdleEvent idleEvent) {
    this.uiState.k(UiState.IDLE);
  }

  /**
   * Starting a break only raises the flag; the visible state stays whatever the last player event
   * set.
   */
  @Override
  public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
    this.inAdBreak = true;
  }

  /**
   * Ending a break always reports PLAYING, whatever state the player was in before or during the
   * break.
   */
  @Override
  public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
    this.inAdBreak = false;
    this.uiState.k(UiState.PLAYING);
  }

  /**
   * Buffering is shown as LOADING.
   */
  @Override
  public final void onBuffer(BufferEvent bufferEvent) {
    this.uiState.k(UiState.LOADING);
  }

  @Override
  public final void onError(ErrorEvent errorEvent) {
    this.uiState.k(UiState.ERROR);
  }

  @Override
  public final void onPause(PauseEvent pauseEvent) {
    this.uiState.k(UiState.PAUSED);
  }

  @Override
  public final void onPlay(PlayEvent playEvent) {
    this.uiState.k(UiState.PLAYING);
  }

  /**
   * COMPLETE is reported only for the end of the whole playlist, not of a single item.
   */
  @Override
  public final void onPlaylistComplete(PlaylistCompleteEvent playlistCompleteEvent) {
    this.uiState.k(UiState.COMPLETE);
  }

  /**
   * A new item clears the flag without touching the visible state, so a break cut short by an item
   * change doesn't leave the flag set.
   */
  @Override
  public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
    this.inAdBreak = false;
  }

  /**
   * Setup failures share ERROR with playback errors, so uiState alone cannot tell them apart.
   */
  @Override
  public final void onSetupError(SetupErrorEvent setupErrorEvent) {
    this.uiState.k(UiState.ERROR);
  }

  /**
   * A successful setup resets both the state and the flag, giving a known baseline.
   */
  @Override
  public final void onSetup(PlayerSetupEvent setupEvent) {
    this.uiState.k(UiState.IDLE);
    this.inAdBreak = false;
  }
}
