/*
 * Turns the player's event streams into the observable state a control bar binds to, and turns
 * control-bar actions into player commands. enable(config) registers this one object on every
 * event bus, the cue handler and the related-feed model, then seeds each holder with defaults
 * taken from the config. After that, the listener callbacks keep the holders and a few counters
 * (item index, playlist size, caption index, pending ad break) up to date. User actions go to the
 * player controller, the settings, playlist and chapter callbacks, or the base class's visibility
 * and auto-hide methods. unsubscribe() undoes the registrations and must run before release(),
 * which drops the bus and bridge references.
 */
package com.jwplayer.ui.casting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.player.control.PlayerControls;
import app.jwplayer.JwPlayerBridge;
import app.jwplayer.PlayerStateTracker;
import cues.CueListener;
import eventbus.AdEventBus;
import eventbus.CaptionsEventBus;
import eventbus.ControlBarEventBus;
import eventbus.EventBus;
import eventbus.MuteEventBus;
import eventbus.PlaybackEventBus;
import eventbus.PlaylistEventBus;
import eventbus.PlaylistModel;
import eventbus.ReadyEventBus;
import eventbus.SeekEventBus;
import eventbus.VisualEventBus;
import eventtypes.AdEventType;
import eventtypes.ControlBarEventType;
import eventtypes.VisualEventType;
import feed.FeedLoadedEvent;
import feed.FeedUpdatedEvent;
import app.bridge.MediaHelper;
import navigation.PlaylistNavigator;
import playback.ExoPlaybackController;
import related.RelatedFeedModel;

import com.jwplayer.bridge.CaptionsModel;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.cast.CastingHelper;
import com.jwplayer.internal.events.seekrange.SeekRangeEvent;
import com.jwplayer.internal.events.seekrange.SeekRangeEvents;
import com.jwplayer.preview.PlaybackSession;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.PlayerUiController.ChaptersCallbacks;
import com.jwplayer.ui.PlayerUiController.PlaylistToggle;
import com.jwplayer.ui.PlayerUiController.SettingsMenuCallbacks;
import com.jwplayer.ui.UiLayerContainer;
import com.jwplayer.ui.state.ContentType;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.util.UiGroupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.jwplayer.internal.events.seekrange.SeekRangeEventType.SEEK_RANGE;
import static eventtypes.CaptionsEventType.CAPTIONS_CHANGED;
import static eventtypes.CaptionsEventType.CAPTIONS_LIST;
import static eventtypes.MuteEventType.MUTE;
import static eventtypes.PlaybackEventType.BUFFER;
import static eventtypes.PlaybackEventType.ERROR;
import static eventtypes.PlaybackEventType.FIRST_FRAME;
import static eventtypes.PlaybackEventType.PAUSE;
import static eventtypes.PlaybackEventType.PLAY;
import static eventtypes.PlaybackEventType.PLAYBACK_RATE_CHANGED;
import static eventtypes.PlaylistEventType.PLAYLIST;
import static eventtypes.PlaylistEventType.PLAYLIST_COMPLETE;
import static eventtypes.PlaylistEventType.PLAYLIST_ITEM;
import static eventtypes.SeekEventType.SEEK;
import static eventtypes.SeekEventType.SEEKED;
import static eventtypes.SeekEventType.TIME;
import static eventtypes.SetupEventType.READY;
import static eventtypes.SetupEventType.SETUP_ERROR;

/**
 * Each listener interface below is served by the same instance, which enable subscribes once per
 * event type. So each callback runs only between enable and unsubscribe.
 */
public final class ControlBarPresenter extends UiLayerViewModel
  implements SeekRangeEvents.OnSeekRangeListener, JWPlayer.PlayerInitializationListener, AdvertisingEvents.OnAdBreakEndListener,
  AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnBufferChangeListener,
  VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnCaptionsChangedListener,
  VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnErrorListener,
  VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnFullscreenListener,
  VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnPauseListener,
  VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaybackRateChangedListener,
  VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener,
  VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnReadyListener,
  VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener,
  VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener, ControlbarViewModel, CueListener, RelatedFeedModel.Listener
{
  /**
   * Used only by dispatchControlBarVisibilityEvent, through its script runner.
   */
  @NonNull
  private final PlayerControls controls;
  /**
   * Source of the cue handler, the script runner, the playback module and the casting helper; set
   * to null by release, so any callback that reads it must not run afterwards.
   */
  private JwPlayerBridge playerBridge;
  /**
   * Receives the play, pause and seek commands issued by the action methods.
   */
  private final EventDispatcher playerController;
  /**
   * next() casts this to PlaylistNavigator, so the object passed in must have that runtime type or
   * next throws ClassCastException.
   */
  private MediaHelper playlistController;
  /**
   * This presenter adds itself to the model's listener list in enable, which is how onFeedLoaded
   * and onFeedUpdated arrive.
   */
  private RelatedFeedModel adsModel;
  private ReadyEventBus setupEvents;
  private PlaybackEventBus playbackEvents;
  private PlaylistEventBus playlistEvents;
  private MuteEventBus muteEvents;
  private VisualEventBus visualEvents;
  private SeekEventBus seekEvents;
  private CaptionsEventBus captionEvents;
  private ControlBarEventBus controlBarEvents;
  private AdEventBus adEvents;
  /**
   * Taken from bridge.stateTracker, not from the playerStateTracker constructor argument, which
   * goes only to the base class; every state, adPlaying and forceControls check here reads this
   * one.
   */
  private PlayerStateTracker playerStateModel;
  private ControlContainerView chapterController;
  private CaptionsModel closedCaptionController;
  private PlaylistToggle playlistViewController;
  private SettingsMenuCallbacks settingsMenuController;
  private SettingsMenuViewModelImpl settingsViewModel;
  private ChaptersCallbacks chapterViewModel;
  /**
   * Delivers SEEK_RANGE events to onSeekRange despite its declared type.
   */
  private PlaylistModel seekRangeEvents;
  private PlaybackSession thumbnailProvider;
  /**
   * Used only to post the settings-tab observer registration onto the main looper when enable runs
   * on another thread.
   */
  private Handler mainHandler;
  private final UiGroupHelper menuOptions;
  private boolean hasError = false;
  /**
   * Set by onReady and onAdBreakStart, cleared by the next onPlay; while set, onBuffer hides the
   * UI layer.
   */
  public boolean adBreakPending = false;
  private JWPlayer player;
  /**
   * Copied from the UI config in enable and not recomputed later.
   */
  public boolean menuDisplayed, chapterMenuDisplayed;
  private androidx.lifecycle.MutableLiveData<Double> currentPlaybackPosition;
  /**
   * Together with playlistSize, decides whether a following item exists: one exists while
   * currentItemIndex < playlistSize - 1.
   */
  private int currentItemIndex = 0;
  /**
   * Stays 0 until the first onPlaylist, so before then next() does nothing and the next-item icon
   * stays hidden.
   */
  private int playlistSize = 0;
  private androidx.lifecycle.MutableLiveData<Double> playbackDuration;
  private androidx.lifecycle.MutableLiveData<Boolean> muted;
  private androidx.lifecycle.MutableLiveData<Boolean> closedCaptionsToggleVisible;
  private androidx.lifecycle.MutableLiveData<Boolean> closedCaptionActive;
  private androidx.lifecycle.MutableLiveData<Boolean> settingsAvailable;
  private androidx.lifecycle.MutableLiveData<Boolean> live;
  private androidx.lifecycle.MutableLiveData<Boolean> dvr;
  private androidx.lifecycle.MutableLiveData<ContentType> contentType;
  private androidx.lifecycle.MutableLiveData<Boolean> atLiveEdge;
  private androidx.lifecycle.MutableLiveData<Boolean> multiItemPlaylist;
  private androidx.lifecycle.MutableLiveData<Boolean> relatedShelf;
  private androidx.lifecycle.MutableLiveData<Boolean> relatedModeNone;
  private androidx.lifecycle.MutableLiveData<Boolean> playlistVisible;
  private androidx.lifecycle.MutableLiveData<Boolean> nextItemIconVisible;
  private androidx.lifecycle.MutableLiveData<Boolean> fullScreen;
  /**
   * Holds the buffered amount as a whole, non-negative number computed in onBufferChange.
   */
  private androidx.lifecycle.MutableLiveData<Integer> bufferProgress;
  private androidx.lifecycle.MutableLiveData<List<CueMarker>> cueMarkers;
  /**
   * Receives 101 on every item change and 103 when the item carries a thumbnails track.
   */
  private androidx.lifecycle.MutableLiveData<Integer> thumbnailPreviewState;
  private androidx.lifecycle.MutableLiveData<Bitmap> thumbnailOnSeek;
  private androidx.lifecycle.MutableLiveData<List<Caption>> closedCaptions;
  private androidx.lifecycle.MutableLiveData<Double> playbackRate;
  /**
   * Filled only by onSeekRange; read by jumpToLiveEdge and by the live-edge test in
   * updatePlaybackPosition.
   */
  private androidx.lifecycle.MutableLiveData<SeekRange> seekRange;
  private androidx.lifecycle.MutableLiveData<Boolean> errorState;
  private androidx.lifecycle.MutableLiveData<Boolean> seeking;
  private androidx.lifecycle.MutableLiveData<String> title;
  private androidx.lifecycle.MutableLiveData<String> description;
  /**
   * Index of the selected captions track, with 0 treated as captions off: the active flag is index
   * > 0 and toggleCaptions switches between 0 and 1.
   */
  private int currentCaptionIndex = 0;
  /**
   * Written only by toggleCaptions: true when the toggle turned captions on from index 0.
   */
  private boolean captionsToggled = false;

  /**
   * Only stores collaborators and creates empty holders; none gets a value until enable runs, so
   * views observing before then see no value.
   */
  public ControlBarPresenter(
    @NonNull Handler handler,
    @NonNull UiStateController stateController,
    @NonNull JwPlayerBridge bridge,
    @NonNull EventDispatcher controller,
    @NonNull MediaHelper playlistController,
    @NonNull RelatedFeedModel model,
    @NonNull ReadyEventBus _setupEvents,
    @NonNull PlaybackEventBus _playbackEvents,
    @NonNull PlaylistEventBus _playlistEvents,
    @NonNull MuteEventBus _muteEvents,
    @NonNull VisualEventBus _visualEvents,
    @NonNull SeekEventBus _seekEvents,
    @NonNull CaptionsEventBus _captionEvents,
    @NonNull ControlBarEventBus _controlBarEvents,
    @NonNull EventBus _eventBus,
    @NonNull PlayerControls playerControls,
    @NonNull AdEventBus _adEvents,
    @NonNull PlaylistToggle playlistToggle,
    @NonNull SettingsMenuCallbacks menuCallbacks,
    @NonNull SettingsMenuViewModelImpl vm,
    @NonNull ControlsAutoHideController uiLayer,
    @NonNull UiLayerContainer uiLayerContainer,
    @NonNull PlaybackSession playbackSession,
    @NonNull ControlContainerView containerView,
    @NonNull PlaylistModel _seekRangeEvents,
    @NonNull PlayerStateTracker playerStateTracker,
    ChaptersCallbacks chaptersCallbacks,
    CaptionsModel captionsModel,
    UiGroupHelper _menuOptions)
  {
    // The base class receives the auto-hide controller and state tracker and provides uiLayer,
    // suppressed, setUiLayerVisibility, scheduleAutoHide and cancelAutoHide used throughout.
    super(_eventBus, uiLayerContainer, stateController, uiLayer, playerStateTracker);

    this.setupEvents = _setupEvents;
    this.playbackEvents = _playbackEvents;
    this.playlistEvents = _playlistEvents;
    this.muteEvents = _muteEvents;
    this.visualEvents = _visualEvents;
    this.seekEvents = _seekEvents;
    this.captionEvents = _captionEvents;
    this.controlBarEvents = _controlBarEvents;
    this.adEvents = _adEvents;
    this.seekRangeEvents = _seekRangeEvents;

    this.controls = playerControls;
    this.playerStateModel = bridge.stateTracker;
    this.playerController = controller;
    this.playerBridge = bridge;
    this.playlistController = playlistController;
    this.adsModel = model;
    this.playlistViewController = playlistToggle;
    this.settingsMenuController = menuCallbacks;
    this.settingsViewModel = vm;
    this.mainHandler = handler;
    this.thumbnailProvider = playbackSession;
    this.chapterController = containerView;
    this.chapterViewModel = chaptersCallbacks;
    this.closedCaptionController = captionsModel;
    this.menuOptions = _menuOptions;

    this.currentPlaybackPosition = new androidx.lifecycle.MutableLiveData<>();
    this.playbackDuration = new androidx.lifecycle.MutableLiveData<>();
    this.muted = new androidx.lifecycle.MutableLiveData<>();
    this.closedCaptionsToggleVisible = new androidx.lifecycle.MutableLiveData<>();
    this.closedCaptionActive = new androidx.lifecycle.MutableLiveData<>();
    this.settingsAvailable = new androidx.lifecycle.MutableLiveData<>();
    this.relatedShelf = new androidx.lifecycle.MutableLiveData<>();
    this.relatedModeNone = new androidx.lifecycle.MutableLiveData<>();
    this.contentType = new androidx.lifecycle.MutableLiveData<>();
    this.atLiveEdge = new androidx.lifecycle.MutableLiveData<>();
    this.multiItemPlaylist = new androidx.lifecycle.MutableLiveData<>();
    this.playlistVisible = new androidx.lifecycle.MutableLiveData<>();
    this.fullScreen = new androidx.lifecycle.MutableLiveData<>();
    this.live = new androidx.lifecycle.MutableLiveData<>();
    this.dvr = new androidx.lifecycle.MutableLiveData<>();
    this.nextItemIconVisible = new androidx.lifecycle.MutableLiveData<>();
    this.bufferProgress = new androidx.lifecycle.MutableLiveData<>();
    this.cueMarkers = new androidx.lifecycle.MutableLiveData<>();
    this.thumbnailPreviewState = new androidx.lifecycle.MutableLiveData<>();
    this.thumbnailOnSeek = new androidx.lifecycle.MutableLiveData<>();
    this.closedCaptions = new androidx.lifecycle.MutableLiveData<>();
    this.playbackRate = new androidx.lifecycle.MutableLiveData<>();
    this.seekRange = new androidx.lifecycle.MutableLiveData<>();
    this.errorState = new androidx.lifecycle.MutableLiveData<>();
    this.seeking = new androidx.lifecycle.MutableLiveData<>();
    this.title = new androidx.lifecycle.MutableLiveData<>();
    this.description = new androidx.lifecycle.MutableLiveData<>();
  }

  /**
   * Called from the observer registered by observeTabVisibility, the off-main-thread path of
   * enable.
   */
  private void setSettingsAvailable(Boolean show) {
    this.settingsAvailable.k(show);
  }

  /**
   * Subscribes before seeding defaults, so each callback may fire with holders already created but
   * before they carry config values.
   */
  @Override
  public void enable(PlayerConfig config) {
    super.enable(config);

    // Empty strings rather than no value, so title and description views have text before the
    // first playlist item arrives.
    this.title.k("");
    this.description.k("");

    // Paired with the removal in unsubscribe; enabling twice without unsubscribing would add this
    // listener twice.
    this.adsModel.listeners.add(this);
    this.setupEvents.subscribe(SETUP_ERROR, this);
    this.setupEvents.subscribe(READY, this);
    this.playbackEvents.subscribe(FIRST_FRAME, this);
    this.playbackEvents.subscribe(PLAYBACK_RATE_CHANGED, this);
    this.playbackEvents.subscribe(PLAY, this);
    this.playbackEvents.subscribe(BUFFER, this);
    this.playbackEvents.subscribe(PAUSE, this);
    this.playbackEvents.subscribe(ERROR, this);
    this.playlistEvents.subscribe(PLAYLIST_ITEM, this);
    this.playlistEvents.subscribe(PLAYLIST, this);
    this.playlistEvents.subscribe(PLAYLIST_COMPLETE, this);
    this.muteEvents.subscribe(MUTE, this);
    this.visualEvents.subscribe(VisualEventType.VISUAL_EVENT, this);
    this.seekEvents.subscribe(SEEKED, this);
    this.seekEvents.subscribe(TIME, this);
    this.seekEvents.subscribe(SEEK, this);
    this.captionEvents.subscribe(CAPTIONS_LIST, this);
    this.captionEvents.subscribe(CAPTIONS_CHANGED, this);
    this.controlBarEvents.subscribe(ControlBarEventType.CONTROL_BAR_EVENT, this);
    this.adEvents.subscribe(AdEventType.AD_BREAK_START, this);
    this.adEvents.subscribe(AdEventType.AD_BREAK_END, this);
    this.seekRangeEvents.subscribe(SEEK_RANGE, this);


    // The config playlist may be null; then the multi-item flag is false. For example, a
    // three-item playlist gives true, and a single item or null gives false.
    List<PlaylistItem> playlist = config.getPlaylist();
    this.playbackDuration.k(0.0);
    this.currentPlaybackPosition.k(0.0);
    this.muted.k(config.getMute());
    this.closedCaptionsToggleVisible.k(false);
    this.closedCaptionActive.k(false);
    this.settingsAvailable.k(false);
    this.fullScreen.k(false);
    this.live.k(false);
    this.dvr.k(false);
    this.multiItemPlaylist.k((playlist != null) && (playlist.size() > 1));
    this.relatedShelf.k(false);
    this.relatedModeNone.k(false);

    // Both menu flags come from the UI config at enable time and are not changed by later events
    // here.
    chapterMenuDisplayed = config.getUiConfig().isChapterMenuDisplayed();
    menuDisplayed = config.getUiConfig().isMenuDisplayed();

    boolean isPlaylistDisplayed = config.getUiConfig().isPlaylistDisplayed();
    this.playlistVisible.k(isPlaylistDisplayed);
    this.nextItemIconVisible.k(false);

    // Watch for changes in the available tabs to display the settings button
    if (Looper.myLooper() == Looper.getMainLooper())
      settingsViewModel.getHasAtLeastOneVisibleTab().f(this::updateSettingsAvailable);
    else {
      // Off the main thread, the same registration is deferred by posting it to the main handler,
      // so it runs on the main looper as the direct branch does.
      this.mainHandler.post(() ->
        observeTabVisibility(settingsViewModel));
    }

    // UNKNOWN lasts until the first time or seeked event, when updatePlaybackPosition classifies
    // the stream from its duration.
    this.contentType.k(ContentType.UNKNOWN);
    // Registers for cue callbacks (onCues); undone in unsubscribe.
    this.playerBridge.cueHandler.listeners.add(this);
    // No caption list and no playback rate until the first item or the matching events supply
    // them.
    this.closedCaptions.k(null);

    this.playbackRate.k(null);
    // Resetting to 0 means the first toggleCaptions selects track 1.
    this.currentCaptionIndex = 0;
  }


  /**
   * Mirrors each subscription in enable, after the base class has unsubscribed its own.
   */
  @Override
  public void unsubscribe() {
    super.unsubscribe();

    this.setupEvents.unsubscribe(SETUP_ERROR, this);
    this.setupEvents.unsubscribe(READY, this);
    this.playbackEvents.unsubscribe(FIRST_FRAME, this);
    this.playbackEvents.unsubscribe(PLAYBACK_RATE_CHANGED, this);
    this.playbackEvents.unsubscribe(PLAY, this);
    this.playbackEvents.unsubscribe(BUFFER, this);
    this.playbackEvents.unsubscribe(PAUSE, this);
    this.playbackEvents.unsubscribe(ERROR, this);
    this.playlistEvents.unsubscribe(PLAYLIST, this);
    this.playlistEvents.unsubscribe(PLAYLIST_ITEM, this);
    this.playlistEvents.unsubscribe(PLAYLIST_COMPLETE, this);
    this.muteEvents.unsubscribe(MUTE, this);
    this.visualEvents.unsubscribe(VisualEventType.VISUAL_EVENT, this);
    this.seekEvents.unsubscribe(SEEK, this);
    this.seekEvents.unsubscribe(SEEKED, this);
    this.seekEvents.unsubscribe(TIME, this);
    this.captionEvents.unsubscribe(CAPTIONS_LIST, this);
    this.captionEvents.unsubscribe(CAPTIONS_CHANGED, this);
    this.controlBarEvents.unsubscribe(ControlBarEventType.CONTROL_BAR_EVENT, this);
    this.adEvents.unsubscribe(AdEventType.AD_BREAK_START, this);
    this.adEvents.unsubscribe(AdEventType.AD_BREAK_END, this);
    this.seekRangeEvents.unsubscribe(SEEK_RANGE, this);

    // These two removals read playerBridge and adsModel, which release sets to null, so calling
    // unsubscribe after release throws NullPointerException.
    this.playerBridge.cueHandler.listeners.remove(this);
    this.adsModel.listeners.remove(this);
  }

  /**
   * Only drops references; it does not unsubscribe, so unsubscribe must be called first or the
   * buses keep calling into a presenter whose fields are null.
   */
  @Override
  public void release() {
    super.release();

    this.setupEvents = null;
    this.playbackEvents = null;
    this.muteEvents = null;
    this.playlistEvents = null;
    this.seekEvents = null;
    this.captionEvents = null;
    this.controlBarEvents = null;
    this.adEvents = null;
    this.seekRangeEvents = null;

    this.playerBridge = null;
    this.closedCaptionController = null;
    this.playlistController = null;
    this.adsModel = null;
  }

  /**
   * Builds the payload {"visible":true} (or false) and runs
   * "playerInstance.trigger('controlbarVisibility', {"visible":true});" through the script runner.
   */
  @Override
  public void dispatchControlBarVisibilityEvent(boolean visible) {
    JSONObject payload = new JSONObject();

    try
    {
      payload.put("visible", visible);
    }
    catch(JSONException e)
    {
      // If put failed, the payload would stay empty and the trigger would carry {}.
      e.printStackTrace();
    }

    String json = payload.toString();
    String commandString = "trigger('controlbarVisibility', " + json + ");";
    this.controls.scriptRunner.evaluate("playerInstance.".concat(commandString), true);

  }

  /**
   * A tap is ignored in the ERROR or COMPLETE state, and while ads hold, the controls are pinned
   * or casting is active. When uiLayer is null, these checks are skipped.
   */
  @Override
  public void displayClick(boolean persistent)
  {
    ControlsAutoHideController autoHideController = this.uiLayer;
    if(autoHideController != null)
    {
      PlayerState state = playerStateModel.state;

      if (state == PlayerState.ERROR || state == PlayerState.COMPLETE)
        return;

      if(autoHideController.adsHold || autoHideController.isControlsPinned || autoHideController.isCasting)
        return;
    }

    // The persistent flag doubles as the visibility value: true shows the layer and starts the
    // auto-hide timer, false hides it without a timer.
    setUiLayerVisibility(persistent);

    if(persistent)
      scheduleAutoHide();
  }

  @Override
  public LiveData<Integer> getBufferProgressPosition()
  {
    return this.bufferProgress;
  }

  @Override
  public LiveData<List<VttCue>> getChapterList()
  {
    // The chapter getters and showChapterMenu delegate to chaptersCallbacks, which the constructor
    // does not mark @NonNull, so they need a non-null value to work.
    return chapterViewModel.getChapterList();
  }

  @Override
  public LiveData<List<Caption>> getClosedCaptionList()
  {
    return this.closedCaptions;
  }

  @Override
  public LiveData<ContentType> getContentType()
  {
    return this.contentType;
  }

  @Override
  public LiveData<List<CueMarker>> getCueMarkers()
  {
    return this.cueMarkers;
  }

  @Override
  public LiveData<String> getCurrentChapterTitle()
  {
    return chapterViewModel.getChapterTitle();
  }

  @Override
  public LiveData<Double> getCurrentPlaybackPosition()
  {
    return this.currentPlaybackPosition;
  }

  @Override
  public LiveData<Double> getPlaybackDuration()
  {
    return this.playbackDuration;
  }

  @Override
  public LiveData<Double> getPlaybackRate()
  {
    return this.playbackRate;
  }

  @Override
  public LiveData<SeekRange> getSeekRange()
  {
    return this.seekRange;
  }

  @Override
  public LiveData<UiState> getUiState(){
    return super.getUiState();
  }

  /**
   * Returns the mutable type, so callers can write the live-edge flag as well as observe it.
   */
  @Override
  public androidx.lifecycle.MutableLiveData<Boolean> isAtLiveEdge()
  {
    return this.atLiveEdge;
  }

  @Override
  public LiveData<Boolean> isChapterTitleVisible()
  {
    return chapterViewModel.isChapterTitleVisible();
  }

  @Override
  public LiveData<Boolean> isClosedCaptionActive()
  {
    return this.closedCaptionActive;
  }

  @Override
  public LiveData<Boolean> isClosedCaptionsToggleVisible()
  {
    return this.closedCaptionsToggleVisible;
  }

  @Override
  public LiveData<Boolean> isDVR()
  {
    return this.dvr;
  }

  @Override
  public androidx.lifecycle.MutableLiveData<Boolean> isErrorMode()
  {
    return this.errorState;
  }

  @Override
  public LiveData<Boolean> isFullScreen()
  {
    return this.fullScreen;
  }

  @Override
  public LiveData<Boolean> isLive()
  {
    return this.live;
  }

  @Override
  public LiveData<Boolean> isMultiItemPlaylist()
  {
    return this.multiItemPlaylist;
  }

  @Override
  public LiveData<Boolean> isMuted()
  {
    return this.muted;
  }

  @Override
  public LiveData<Boolean> isNextPlaylistItemIconVisible()
  {
    return this.nextItemIconVisible;
  }

  @Override
  public LiveData<Boolean> isPlaylistVisible()
  {
    return this.playlistVisible;
  }

  @Override
  public LiveData<Boolean> isRelatedModeNone()
  {
    return this.relatedModeNone;
  }

  @Override
  public LiveData<Boolean> isRelatedShelf()
  {
    return this.relatedShelf;
  }

  @Override
  public LiveData<Boolean> isSeeking()
  {
    return this.seeking;
  }

  @Override
  public LiveData<Boolean> isSettingsAvailable()
  {
    return this.settingsAvailable;
  }

  /**
   * Acts only for DVR streams with a known seek range, and jumps to its default live position; a
   * missing DVR value counts as false, and plain live streams (duration -1) are left alone.
   */
  @Override
  public void jumpToLiveEdge()
  {
    Boolean isLive = dvr.d();
    SeekRange range = seekRange.d();
    if ((isLive != null ? isLive : false) && range != null) {
      playerController.seek(range.getDefaultLivePosition());
    }
  }

  @Override
  public void next()
  {
    // For example, with playlistSize 3 and currentItemIndex 1, item 2 plays; at index 2, nothing
    // happens.
    if (currentItemIndex < playlistSize - 1) {
      ((PlaylistNavigator) playlistController).playItem(currentItemIndex+1);
    }
  }

  @Override
  public void onAdBreakEnd(AdBreakEndEvent event) {
    // Shows the layer unless an ad is still playing or the presenter is suppressed; several
    // callbacks below reuse this rule.
    setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
  }

  @Override
  public void onAdBreakStart(AdBreakStartEvent event)
  {
    // Not cleared by onAdBreakEnd; only onPlay clears it.
    this.adBreakPending = true;
  }

  @Override
  public void onBuffer(BufferEvent event) {
    // Hides the layer during buffering while an ad break is pending, and shows it otherwise.
    setUiLayerVisibility(!adBreakPending);
  }

  @Override
  public void onBufferChange(BufferChangeEvent event) {
    // A duration of -1 marks live content, where no buffer position is computed.
    if (event.getDuration() != -1.0) {
      double bufferPercent = event.getBufferPercent();
      // Buffered amount = percent × duration / 100. For example, 40% of 250 gives 100. A DVR
      // duration of -120 at 50% gives -60, which Math.abs turns into 60 after truncation.
      double duration = bufferPercent*event.getDuration()/100;
      this.bufferProgress.k(Math.abs(Double.valueOf(duration).intValue()));
    }
  }

  @Override
  public void onCaptionsChanged(CaptionsChangedEvent event)
  {
    currentCaptionIndex = event.getCurrentTrack();
    // Any track index above 0 counts as captions on.
    this.closedCaptionActive.k(currentCaptionIndex > 0 ? true : false);
  }

  @Override
  public void onCaptionsList(CaptionsListEvent event) {
    // The event's list is read with size() unchecked, so it must not be null.
    List<Caption> captions = event.getCaptions();

    this.closedCaptions.k(captions);
    currentCaptionIndex = event.getCurrentCaptionIndex();

    // Display the CC toggle if there are at least 2 tracks
    if (captions.size() >= 2) {
      this.closedCaptionsToggleVisible.k(true);
      this.closedCaptionActive.k(currentCaptionIndex > 0);
    }
    else{
      this.closedCaptionsToggleVisible.k(false);
    }
  }

  @Override
  public void onError(ErrorEvent event)
  {
    // hasError is reset per item in onPlaylistItem; onSetupError shows the same state without
    // setting it.
    this.hasError = true;

    showErrorState();
  }

  @Override
  public void onFirstFrame(FirstFrameEvent event) {
    // Get available cues when the first frame is rendered
    playerBridge.jsRunner.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true);
  }

  @Override
  public void onFullscreen(FullscreenEvent event)
  {
    boolean isFullscreen = event.getFullscreen();
    this.fullScreen.k(isFullscreen);
    // The next-item icon depends on fullscreen, so it is recomputed whenever fullscreen changes.
    updateNextItemIcon();
  }

  @Override
  public void onMute(MuteEvent event)
  {
    this.muted.k(event.getMute());
  }

  @Override
  public void onPause(PauseEvent event)
  {
    // Pausing shows the controls under the usual ad and suppression rule and refreshes the
    // next-item icon.
    setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
    updateNextItemIcon();
  }

  @Override
  public void onPlay(PlayEvent event)
  {
    // Casts the bridge's playback module to ExoPlaybackController and pins the controls when the
    // media has no audio track, so they stay visible for that content.
    uiLayer.pinControls(((ExoPlaybackController)playerBridge.playerModule.get()).hasNoAudioTrack());
    updateNextItemIcon();

    // The first play after onReady or onAdBreakStart clears the pending flag and re-evaluates
    // visibility once; later plays skip this.
    if (adBreakPending) {
      adBreakPending = false;
      setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
    }
  }

  @Override
  public void onPlaybackRateChanged(PlaybackRateChangedEvent event)
  {
    this.playbackRate.k(event.getPlaybackRate());
  }

  @Override
  public void onPlayerInitialized(JWPlayer player){
    this.player = player;
  }

  @Override
  public void onPlaylist(PlaylistEvent event)
  {
    // playlistSize is updated on every playlist event, so next() and the next-item icon use the
    // new size right away.
    playlistSize = event.getPlaylist().size();
    if (event.getPlaylist().size() > 1) {
      this.multiItemPlaylist.k(true);
    }
    else {
      this.multiItemPlaylist.k(false);
    }
  }

  @Override
  public void onPlaylistComplete(PlaylistCompleteEvent event) {
    setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
  }

  @Override
  public void onPlaylistItem(PlaylistItemEvent event)
  {
    // Old cue markers are cleared because the new item's cues arrive later through onCues.
    cueMarkers.k(new ArrayList<>());
    // Position and duration reset only when the index changes; reloading the same index, for
    // example 2 then 2, keeps the old values until the next time event.
    if (currentItemIndex != event.getIndex()) {
      this.playbackDuration.k(0.0);
      this.currentPlaybackPosition.k(0.0);
    }

    currentItemIndex = event.getIndex();

    // 101 is the default for each item, and it is raised to 103 below if any track has kind
    // THUMBNAILS.
    this.thumbnailPreviewState.k(101);

    List<Caption> tracks = event.getPlaylistItem().getTracks();

    if (tracks != null) {
      for(Caption caption : tracks) {
        if (caption.getKind().equals(CaptionType.THUMBNAILS)) {
          this.thumbnailPreviewState.k(103);
        }
      }
    }

    // The caption list, the CC toggle and the settings button are hidden until the new item's
    // caption list and tab visibility report again.
    this.closedCaptions.k(null);
    this.closedCaptionsToggleVisible.k(false);
    this.settingsAvailable.k(false);

    // A new item clears any error state left by the previous one.
    this.hasError = false;
    this.errorState.k(false);
    this.playbackRate.k(event.getPlayer().getPlaybackRate());

    updateThumbnailPreviewFromCaptions(event.getPlaylistItem().getTracks());

    String title = event.getPlaylistItem().getTitle();

    // A missing title or description becomes an empty string, matching the defaults set in enable.
    if (title == null) {
      title = "";
    }

    String description = event.getPlaylistItem().getDescription();

    if (description == null) {
      description = "";
    }

    this.title.k(title);
    this.description.k(description);
  }

  /**
   * Sets 103 if any track has kind THUMBNAILS; with null tracks it leaves the state unchanged.
   */
  private void updateThumbnailPreviewFromCaptions(List<Caption> tracks){
    if (tracks == null) {
      return;
    }
    for (Caption caption : tracks) {
      if (caption.getKind() == CaptionType.THUMBNAILS) {
        this.thumbnailPreviewState.k(103);
      }
    }

  }

  @Override
  public void onReady(ReadyEvent event) {
    // After setup, the controls stay hidden and count as waiting for an ad break until the first
    // play.
    adBreakPending = true;
    setUiLayerVisibility(false);
  }

  @Override
  public void onSeek(SeekEvent event) {

    // The bridge's playlistProvider is the casting helper; while it is active, the seeking flag is
    // left unchanged.
    CastingHelper castingHelper = playerBridge.playlistProvider;

    if (castingHelper != null && castingHelper.isActive())
        return;

    this.seeking.k(true);
  }

  @Override
  public void onSeeked(SeekedEvent event) {
    double position = event.getPosition();
    // Uses the last known duration, with 0.0 when none is known yet, which updatePlaybackPosition
    // classifies as VOD.
    double duration = this.playbackDuration.d() != null ? this.playbackDuration.d(): 0.0;
    updatePlaybackPosition(position, duration);

    CastingHelper castingHelper = playerBridge.playlistProvider;

    // The seeking flag clears unless casting is active, and the layer is shown after every
    // completed seek.
    if (castingHelper == null || !castingHelper.isActive()){
      this.seeking.k(false);
    }
    setUiLayerVisibility(true);
  }

  @Override
  public void onSettingsClicked()
  {
    // Flips the settings menu: visible becomes hidden, hidden becomes visible.
    if(settingsMenuController.isSettingsMenuVisible())
    {
      if(settingsMenuController.isSettingsMenuVisible())
        settingsMenuController.setSettingsMenuVisible(false);
      return;
    }

    settingsMenuController.setSettingsMenuVisible(true);
  }

  @Override
  public void onSetupError(SetupErrorEvent event) {
    // Shows the error UI without setting hasError, unlike onError.
    showErrorState();
  }

  @Override
  public void onTime(TimeEvent event) {
    // Each time tick re-derives content type, live flags, position and live-edge state from the
    // event's position and duration.
    double position = event.getPosition();
    double duration = event.getDuration();
    updatePlaybackPosition(position, duration);

  }

  @Override
  public void openCaptionsMenu()
  {
    settingsMenuController.showCaptionsSubmenu();
  }

  @Override
  public void openPlaybackRatesMenu()
  {
    // Opens the general settings menu; no rate-specific submenu is selected here.
    settingsMenuController.showSettingsMenu();
  }

  @Override
  public void openPlaylistView()
  {
    // Opening the playlist stops the auto-hide timer and closes the settings menu if it is
    // showing.
    playlistViewController.togglePlaylistVisibility();
    cancelAutoHide();

    if(settingsMenuController.isSettingsMenuVisible())
      settingsMenuController.setSettingsMenuVisible(false);
  }

  @Override
  public void pause()
  {
    // Closes the settings menu before pausing. Unlike play(), pause schedules no auto-hide, so the
    // controls stay up.
    if(settingsMenuController.isSettingsMenuVisible())
      settingsMenuController.setSettingsMenuVisible(false);

    playerController.pause();
  }

  @Override
  public void pauseControlsAutoHide()
  {
    cancelAutoHide();
  }

  @Override
  public void play()
  {
    if(settingsMenuController.isSettingsMenuVisible())
      settingsMenuController.setSettingsMenuVisible(false);

    // Auto-hide is scheduled after the play command, so the controls fade once playback runs.
    playerController.play();
    scheduleAutoHide();
  }

  @Override
  public void resumeControlsAutoHide()
  {
    this.scheduleAutoHide();
  }

  @Override
  public void seek(double value) {
    playerController.seek(value);
  }

  @Override
  public void seekBack10Seconds() {
    if (this.currentPlaybackPosition != null) {
      // Auto-hide is cancelled and the settings menu closed before the 10-second rewind is issued.
      cancelAutoHide();
      if(settingsMenuController.isSettingsMenuVisible())
        settingsMenuController.setSettingsMenuVisible(false);
      playerController.seekBack10();
    }
  }

  @Override
  public void setControlBarVisibility(Boolean isVisible)
  {
    setUiLayerVisibility(isVisible);
  }

  @Override
  public void setFullscreen(boolean isFullscreen)
  {
    // Scheduling auto-hide after the mode change lets the controls fade in the new layout.
    playerBridge.setFullscreen(isFullscreen);
    scheduleAutoHide();
  }

  @Override
  public void showChapterMenu()
  {
    chapterViewModel.showChapterMenu();
  }

  @Override
  public LiveData<Bitmap> thumbnailOnSeek()
  {
    return this.thumbnailOnSeek;
  }

  @Override
  public LiveData<Integer> thumbnailPreview()
  {
    return this.thumbnailPreviewState;
  }

  @Override
  public void toggleCaptions()
  {
    // From index 0 it selects track 1 and records captionsToggled as true; from any other index,
    // for example 2, it selects track 0. currentCaptionIndex itself only changes when
    // onCaptionsChanged reports the new track.
    captionsToggled = currentCaptionIndex == 0 ? true : false;
    closedCaptionController.setCaptionsTrack(currentCaptionIndex == 0 ? 1 : 0);
  }

  private void updateNextItemIcon()
  {
    // The icon shows only in fullscreen with a following item; for example, size 3 at index 2
    // gives false. A missing fullscreen value counts as not fullscreen.
    boolean hasNext = currentItemIndex < playlistSize - 1;
    Boolean fullscreenValue = this.fullScreen.d();
    boolean isFullscreen = fullscreenValue != null ? fullscreenValue : false;
    this.nextItemIconVisible.k(isFullscreen && hasNext);
  }

  private void showErrorState()
  {
    // Shows the layer under the ad and suppression rule, then pins it so auto-hide cannot remove
    // the error UI.
    setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
    uiLayer.pinControls(true);

    this.errorState.k(true);
  }

  /**
   * Method-reference target for the main-thread observer branch in enable.
   */
  private void updateSettingsAvailable(Boolean available)
  {
    this.settingsAvailable.k(available);
  }

  // Converts percentage-based cue positions into seconds of the current duration
  @Override
  public void onCues(List<CueMarker> cues){
    // An unknown duration counts as 0, so every percentage cue collapses to 0.0. For example, with
    // duration 200, begin "25%" becomes "50.0" and end "75%" becomes "150.0". A DVR duration such
    // as -120 yields negative times.
    Double duration = this.getPlaybackDuration().d();
    double cueDuration = duration != null ? duration : 0.0;
    androidx.lifecycle.MutableLiveData<List<CueMarker>> cueLiveData = this.cueMarkers;

    // Works on a copy, so the list passed in is left unchanged; cues whose begin has no percent
    // sign are kept as they are.
    ArrayList<CueMarker> updatedCues = new ArrayList<>(cues);
    for (int i = 0; i < updatedCues.size(); i++) {
      CueMarker cue = updatedCues.get(i);
      if (cue.getBegin().contains("%")) {
        // A begin or end that is not a number once the percent sign is removed throws
        // NumberFormatException, and no markers are published for that call.
        double percentage = Double.parseDouble(cue.getBegin().replace("%", ""));
        double timeValue = percentage * cueDuration / 100;
        String timeString = cue.getEnd();
        if (timeString != null && timeString.contains("%")) {
          double endPercentage = Double.parseDouble(cue.getEnd().replace("%", ""));
          timeString = String.valueOf(endPercentage * cueDuration / 100);
        }
        updatedCues.set(i, new CueMarker(String.valueOf(timeValue), timeString, cue.getText(), cue.getCueType()));
      }
    }

    cueLiveData.k(updatedCues);
  }

  private void observeTabVisibility(SettingsMenuViewModelImpl vm)
  {
    // Same registration as the main-thread branch in enable, routed through setSettingsAvailable.
    LiveData<Boolean> theateHasAtLeastOneVisibleTabLiveData = vm.getHasAtLeastOneVisibleTab();

    theateHasAtLeastOneVisibleTabLiveData.f((hasVisibleTab) ->
    {
      this.setSettingsAvailable(hasVisibleTab);
    });
  }

  public void updateThumbnail(double time)
  {
    // Fetches the preview bitmap for the seek position from the playback session; it is not tied
    // to any event, so the view decides when to call it.
    this.thumbnailOnSeek.k(thumbnailProvider.getThumbnail(time));
  }

  // Dvr reports a negative progression value
  private void updatePlaybackPosition(double position, double duration)
  {
    // Duration -1 means live, any value below -1 means DVR, and everything else, including 0,
    // means VOD; each branch sets the live and DVR flags to match.
    if (duration == -1.0) {
      this.live.k(true);
      this.dvr.k(false);
      this.contentType.k(ContentType.LIVE);
    }
    else if (duration < -1.0) {
      this.dvr.k(true);
      this.live.k(false);
      this.contentType.k(ContentType.DVR);
    }
    else {
      this.contentType.k(ContentType.VOD);
      this.live.k(false);
      this.dvr.k(false);
    }

    this.playbackDuration.k(duration);

    SeekRange range = this.seekRange.d();
    // Without a seek range, 30 is used as the live-edge threshold.
    long defaultLive = range != null ? range.getDefaultLivePosition() : 30;

    // Negative DVR positions are shifted by the window length; for example, duration -120 and
    // position -30 give 90.
    position = position < 0 ? position + Math.abs(duration) : position;
    this.currentPlaybackPosition.k(position);
    // Live streams are always at the edge; otherwise the position must reach the threshold, so 90
    // against a default of 30 counts as at the edge.
    this.atLiveEdge.k((duration == -1.0) || (position >= defaultLive));
  }

  @Override
  public void setSuppressed(boolean suppression)
  {
    // An unchanged value returns early, so visibility is recomputed only on a real change.
    if (this.suppressed == suppression) {return;}

    super.setSuppressed(suppression);

    PlayerState playerState = playerStateModel.state;
    boolean isError = playerState == PlayerState.ERROR;
    boolean isComplete = playerState == PlayerState.COMPLETE;

    // Hides the layer when the media has an audio track and the player is not in error, paused,
    // buffering or complete, and forceControls is off. Otherwise the usual ad and suppression rule
    // applies, using the new suppressed value.
    if (!((ExoPlaybackController)playerBridge.playerModule.get()).hasNoAudioTrack() && !isError) {
      if (playerStateModel.state != PlayerState.PAUSED
        && playerStateModel.state != PlayerState.BUFFERING
        && !playerStateModel.forceControls
        && !isComplete)
      {
        setUiLayerVisibility(false);
        return;
      }
    }

    setUiLayerVisibility(!(playerStateModel.adPlaying || suppressed));
  }

  @Override
  public void onSeekRange(SeekRangeEvent event) {
    // Later jumpToLiveEdge calls and live-edge checks read this range.
    this.seekRange.k(event.seekRange);
  }

  @Override
  public void onFeedLoaded(FeedLoadedEvent event) {
    // A non-null related feed marks the playlist as multi-item even when onPlaylist counted one
    // item; a null feed leaves the flag unchanged.
    if (event.feed != null) {
      this.multiItemPlaylist.k(true);
    }
  }

  @Override
  public void onFeedUpdated(FeedUpdatedEvent event) {
    // Same rule as onFeedLoaded for feed updates.
    if (event.feed != null) {
      this.multiItemPlaylist.k(true);
    }
  }
}
