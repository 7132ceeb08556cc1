/*
 * Implements the public player interface by passing most calls to injected collaborators. A state
 * tracker caches player values and answers the getters. Event buses hold listeners for each
 * category of events. Script runners send commands as script text into a web-based player
 * instance. UI, fullscreen and picture-in-picture controllers handle the on-screen parts. The
 * constructor registers this object for resume, pause and destroy lifecycle callbacks, posts the
 * event source's start to the handler, and fires startup timing callbacks. Once onDestroy sets the
 * destroyed flag, setup does nothing, and picture-in-picture activity binding is deferred through
 * the same handler.
 */
package com.jwplayer.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.cast.framework.CastSession;
import com.jwplayer.bridge.AdBreakModel;
import com.jwplayer.bridge.AdEventsModel;
import com.jwplayer.bridge.AudioController;
import com.jwplayer.bridge.AudioTrackModel;
import com.jwplayer.bridge.CaptionsModel;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.bridge.PlayerEventSource;
import com.jwplayer.bridge.QualityModel;
import com.jwplayer.cast.CastContextHolder;
import com.jwplayer.cast.CastingHelper;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyObserver;
import com.jwplayer.lifecycle.OnPauseObserver;
import com.jwplayer.lifecycle.OnResumeObserver;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.ControlsUiManager;
import com.jwplayer.ui.PlayerUiController;
import com.jwplayer.ui.casting.BaseViewModel;
import com.jwplayer.ui.casting.CenterControlsView2;
import com.jwplayer.ui.casting.ControlBarPresenter;
import com.jwplayer.ui.casting.OverlayView2;
import com.jwplayer.ui.casting.PlaylistView2;
import com.longtailvideo.jwplayer.pip.PictureInPictureController;
import com.safedk.android.utils.Logger;

import app.jwplayer.JwPlayerBridge;
import app.jwplayer.PlayerStateTracker;
import app.jwplayer.PlaylistItemBridge;
import app.jwplayer.WebScriptRunner;

import dispatch.PlayerEventDispatcher;

import eventbus.AdEventBus;
import eventbus.AdEventBus2;
import eventbus.AudioTrackEventBus;
import eventbus.BufferChangeEventBus;
import eventbus.CaptionsEventBus;
import eventbus.CastEventBus;
import eventbus.EventBus;
import eventbus.EventBus2;
import eventbus.EventListener2;
import eventbus.MetaEventBus;
import eventbus.PipEventBus;
import eventbus.PlaylistEventBus;
import eventbus.QualityEventBus;
import eventbus.ReadyEventBus;
import eventbus.RelatedEventBus;
import eventbus.ViewableEventBus;
import eventbus.VolumeEventBus;

import eventtypes.AdEventType;
import eventtypes.AudioTrackEventType;
import eventtypes.BufferChangeEventType;
import eventtypes.CaptionsEventType;
import eventtypes.CastEventType;
import eventtypes.ControlsEventType;
import eventtypes.FullscreenEventType;
import eventtypes.MetaEventType;
import eventtypes.PipEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.QualityEventType;
import eventtypes.RelatedEventType;
import eventtypes.SeekEventType;
import eventtypes.SetupEventType;
import eventtypes.ViewableEventType;
import eventtypes.VolumeEventType;

import exo.PlayerSource;

import app.plan.FeatureKey;

import fullscreen.FullscreenEventHandler;

import app.playback.metrics.PlaybackTimingListener;
import app.playback.metrics.PlayerTtffListener;

import pictureinpicture.PictureInPictureHandler;

import app.bridge.MediaHelper;
import playback.PlaybackRouter;
import app.bridge.PlayerController;
import app.bridge.ViewabilityTracker;

import playerdata.AnalyticsListenerHandler;
import playerdata.EventMessageMetadataHandler;
import playerdata.InPlaylistMetadataHandler;

import playlist.PlaylistNavigator;

import sdk.ExternalMetadataHandler;
import sdk.ViewIds;

import util.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

/**
 * JWPlayerImpl is the concrete implementation of the JWPlayer.
 */
public final class JWPlayerImpl implements OnResumeObserver, OnPauseObserver, OnDestroyObserver, JWPlayer {
   /**
    * Started once, asynchronously, by the constructor through the handler. No other method in this
    * class touches it after that.
    */
   private final PlayerEventSource playerEventSource;
   /**
    * Defers work to the handler's looper: the event source start and the picture-in-picture
    * activity register and unregister calls. Each of these runs after the posting call has
    * returned, not inside it.
    */
   private final Handler handler;
   /**
    * Becomes true in onDestroy and is never reset, so after destruction setup returns without
    * doing anything.
    */
   private boolean destroyed;
   /**
    * Read only by setCaptionsRendering, which searches this view's hierarchy for the subtitles
    * container.
    */
   private JWPlayerView playerView;
   /**
    * Holds an optional FullscreenHandler that the app supplies. The portrait and rotation setters
    * forward their flags to it only when it has been set, so those calls are silently local before
    * setFullscreenHandler.
    */
   private FullscreenEventHandler fullscreenController;
   /**
    * Declared as the handler type but cast to PictureInPictureController at every use, so the
    * injected object must be that class. Any other implementation makes every picture-in-picture
    * method throw ClassCastException.
    */
   private PictureInPictureHandler pipController;
   private WebView webView;
   private PlaybackRouter playbackRouter;
   /**
    * Holds the background-audio flag that allowsBackgroundAudio reports and the external link
    * handler holder. It also receives the final setup and fullscreen calls.
    */
   private JwPlayerBridge playerCore;
   /**
    * Its viewModels map, keyed by UiGroup, is what the overlay, view-model lookup, setControls and
    * stop methods read. A group with no entry is treated as absent rather than as an error.
    */
   private PlayerUiController uiGroups;
   /**
    * Owns the force-visible flag; isForceControlsVisibility reads it here rather than from the
    * state tracker.
    */
   private ControlsAutoHideController uiVisibilityController;
   /**
    * Applies a new config to the UI in setup. Its own uiController's view models are the ones
    * onDestroy destroys and clears.
    */
   private ControlsUiManager uiConfigurator;
   /**
    * Handles mute directly. Volume goes through this object's script runner as a
    * playerInstance.setVolume call.
    */
   private final AudioController audioController;
   /**
    * Holds the external metadata listeners and a metadata map. getExternalMetadata returns a copy
    * of that map's keys.
    */
   private ExternalMetadataHandler metadataController;
   /**
    * Tracks which PlayerSource currently carries the app's AnalyticsListener, so the listener can
    * be moved from one player to the next and detached on destroy.
    */
   private AnalyticsListenerHandler analyticsController;
   /**
    * Its script runner carries the ad commands: pause, play, skip and skip break.
    */
   private final AdBreakModel scriptBridge;
   private final AdEventsModel adClickthroughHandler;
   /**
    * Keeps a listener list of viewability observers. onResume adds the two viewable buses to it
    * and onDestroy removes them again.
    */
   private ViewabilityTracker displayManager;
   /**
    * Added to and removed from the viewability tracker together with viewableEvents. Only
    * viewableEvents is exposed for public listener registration.
    */
   private ViewableEventBus visibilityListener;
   /**
    * Used by setup to report an invalid player ID as a WARNING event instead of failing setup.
    */
   private PlayerEventDispatcher warningDispatcher;
   /**
    * Receives the direct playback commands: play, pause, seek, stop and playback rate.
    */
   private final EventDispatcher playbackBridge;
   /**
    * Each bus from here down to uiEvents keeps listeners for one category of public events.
    * addListener and removeListener pick the bus and the internal event type from the public
    * EventType.
    */
   private RelatedEventBus relatedEvents;
   private CaptionsEventBus captionEvents;
   private BufferChangeEventBus bufferEvents;
   private MetaEventBus metaEvents;
   private AdEventBus adEvents;
   private ReadyEventBus readyEvents;
   private PlaylistEventBus playlistEvents;
   private EventBus2 playerEvents;
   /**
    * Despite its type name, this holds the SEEK, TIME and SEEKED listeners.
    */
   private EventListener2 seekEvents;
   /**
    * Despite its type name, this holds only the FULLSCREEN listeners.
    */
   private AdEventBus2 fullscreenEvents;
   private PipEventBus pipEvents;
   private CastEventBus castEvents;
   private VolumeEventBus volumeEvents;
   private QualityEventBus qualityEvents;
   private AudioTrackEventBus audioTrackEvents;
   private ViewableEventBus viewableEvents;
   /**
    * Holds the CONTROLS, CONTROLBAR_VISIBILITY and DISPLAY_CLICK listeners.
    */
   private EventBus uiEvents;
   /**
    * Its script runner receives the setCurrentQuality command that setCurrentQuality builds.
    */
   private final QualityModel qualityBridge;
   private final AudioTrackModel audioTrackBridge;
   /**
    * Provides the local player used for subtitle track and language changes. It also holds an
    * optional casting helper used to mirror the track choice to a connected cast session.
    */
   private final CaptionsModel captionsBridge;
   /**
    * Declared as MediaHelper but cast to PlaylistNavigator by next and playlistItem, so the
    * injected object must implement PlaylistNavigator.
    */
   private MediaHelper playlistController;
   /**
    * Stores the app's playlist item callback. Setting or clearing it also runs a register or clear
    * script.
    */
   private PlaylistItemBridge playlistItemCallbacks;
   /**
    * The same timing listener is also put into lifecycleListeners by the constructor. That set is
    * where it receives its startup, pause and resume callbacks.
    */
   private PlayerTtffListener adListener;
   /**
    * Cached player values written elsewhere; nearly every getter reads one field from here. config
    * stays null until setup has run, so methods that read config.getUiConfig or
    * getAdvertisingConfig depend on setup having been called first.
    */
   private PlayerStateTracker playerState;
   private InPlaylistMetadataHandler inPlaylistMetadataHandler;
   private EventMessageMetadataHandler eventMessageMetadataHandler;
   /**
    * Iteration over a CopyOnWriteArraySet walks a snapshot, so a listener added or removed during
    * a callback does not cause ConcurrentModificationException. Adding the same listener twice
    * keeps one copy.
    */
   private CopyOnWriteArraySet<PlaybackTimingListener> lifecycleListeners = new CopyOnWriteArraySet<PlaybackTimingListener>();
   /**
    * Kept here so getAllowFullscreenPortrait reports the last requested value even when no
    * FullscreenHandler is set to receive it.
    */
   private boolean fullscreenPortraitAllowed;
   /**
    * Starts true. It changes only when setCaptionsRendering finds the subtitles container, and is
    * then read back from that view's actual visibility.
    */
   private boolean captionsRendering = true;
   /**
    * Returned as given by getExoPlayerSettings.
    */
   private ExoPlayerSettings exoPlayerSettings;
   /**
    * Returned as given by getFriendlyAdObstructions.
    */
   private FriendlyAdObstructions friendlyAdObstructions;

   /**
    * Stores every collaborator first and then registers with the lifecycle dispatcher.
    * Registration comes after the fields are set, so a callback fired during registration would
    * find them populated.
    */
   public JWPlayerImpl(LifecycleEventDispatcher lifeCycleDispatcher, Handler handler, JWPlayerView view, WebView playerWebView, JwPlayerBridge playerCore, PlayerEventSource playerEventSource, PlayerStateTracker playerState, FullscreenEventHandler fullscreenEventsHandler, ExternalMetadataHandler metadataProcessor, InPlaylistMetadataHandler inPlaylistMetadataHandler, PlaylistItemBridge playlistItemBridge, EventMessageMetadataHandler eventMessageMetadataHandler, ExoPlayerSettings exoPlayerSettings, FriendlyAdObstructions friendlyAdObstructions, PlayerTtffListener playerAdListener, ViewabilityTracker displayManager, PlayerEventDispatcher warningDispatcher, ViewableEventBus visibilityListener, EventBus2 playerEvents, AdEventBus adEvents, AudioTrackEventBus audioTrackEvents, BufferChangeEventBus bufferEvents, CaptionsEventBus captionEvents, EventBus uiEvents, MetaEventBus metaEvents, PlaylistEventBus playlistEvents, QualityEventBus qualityEvents, RelatedEventBus relatedEvents, PipEventBus pipEvents, EventListener2 seekEvents, ViewableEventBus viewableEvents, VolumeEventBus volumeEvents, ReadyEventBus readyEvents, AdEventBus2 fullscreenEvents, CastEventBus castEvents, PlayerUiController uiGroups, ControlsAutoHideController visibilityAutoHideController, ControlsUiManager controlUiConfigurator, PictureInPictureHandler pictureInPictureHandler, AnalyticsListenerHandler analyticsController, MediaHelper playlistController, AdBreakModel scriptBridge, AdEventsModel adClickthroughHandler, QualityModel qualityBridge, AudioTrackModel audioTrackBridge, CaptionsModel captionsBridge, PlaybackRouter playbackRouter, AudioController audioController, EventDispatcher playbackBridge) {
      this.handler = handler;
      this.playerView = view;
      this.webView = playerWebView;
      this.playerCore = playerCore;
      this.playerEventSource = playerEventSource;
      this.playerState = playerState;
      this.fullscreenController = fullscreenEventsHandler;
      this.metadataController = metadataProcessor;
      this.playlistController = playlistController;
      this.scriptBridge = scriptBridge;
      this.adClickthroughHandler = adClickthroughHandler;
      this.playbackRouter = playbackRouter;
      this.audioController = audioController;
      this.inPlaylistMetadataHandler = inPlaylistMetadataHandler;
      this.playlistItemCallbacks = playlistItemBridge;
      this.eventMessageMetadataHandler = eventMessageMetadataHandler;
      this.exoPlayerSettings = exoPlayerSettings;
      this.friendlyAdObstructions = friendlyAdObstructions;
      this.adListener = playerAdListener;
      this.displayManager = displayManager;
      this.warningDispatcher = warningDispatcher;
      this.visibilityListener = visibilityListener;
      this.playerEvents = playerEvents;
      this.adEvents = adEvents;
      this.audioTrackEvents = audioTrackEvents;
      this.bufferEvents = bufferEvents;
      this.captionEvents = captionEvents;
      this.uiEvents = uiEvents;
      this.metaEvents = metaEvents;
      this.playlistEvents = playlistEvents;
      this.qualityEvents = qualityEvents;
      this.relatedEvents = relatedEvents;
      this.pipEvents = pipEvents;
      this.seekEvents = seekEvents;
      this.viewableEvents = viewableEvents;
      this.volumeEvents = volumeEvents;
      this.readyEvents = readyEvents;
      this.fullscreenEvents = fullscreenEvents;
      this.castEvents = castEvents;
      this.uiGroups = uiGroups;
      this.uiVisibilityController = visibilityAutoHideController;
      this.uiConfigurator = controlUiConfigurator;
      this.pipController = pictureInPictureHandler;
      this.analyticsController = analyticsController;
      this.qualityBridge = qualityBridge;
      this.audioTrackBridge = audioTrackBridge;
      this.captionsBridge = captionsBridge;
      this.playbackBridge = playbackBridge;
      // All three registrations are needed for onResume, onPause and onDestroy to be called at
      // all. Without ON_RESUME, the viewable buses are never attached to the viewability tracker.
      lifeCycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
      lifeCycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
      lifeCycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
      // The start is posted rather than called, so it runs when the handler's looper reaches it,
      // not inside the constructor.
      handler.post(playerEventSource::start);
      // Must come before notifyInitialized. If the order were swapped, the set would still be
      // empty and this listener would miss onStartupBegin.
      this.lifecycleListeners.add(playerAdListener);
      this.notifyInitialized();
   }

   /**
    * Calls onStartupBegin once on each timing listener present at the time of the call. Because
    * the constructor has added only one, that is normally a single callback.
    */
   private void notifyInitialized() {
      Iterator iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         PlaybackTimingListener listener = (PlaybackTimingListener)iterator.next();
         listener.onStartupBegin();
      }

   }

   /**
    * Passing null for both the activity and the action bar clears whatever the picture-in-picture
    * controller had registered.
    */
   private void unregisterPipActivity() {
      ((PictureInPictureController)this.pipController).registerActivity((Activity)null, (ActionBar)null);
   }

   /**
    * Runs on the handler's thread, posted by registerActivityForPip.
    */
   private void bindPipActivity(Activity activity, ActionBar actionBar) {
      ((PictureInPictureController)this.pipController).registerActivity(activity, actionBar);
   }

   @Override
   public final boolean addListener(@NonNull EventType eventType, @NonNull EventListener listener) {
      // Maps each public EventType to one bus and that bus's own event type. For example,
      // RELATED_PLAY goes to RelatedEventType.PLAY and PIP_OPEN goes to PipEventType.OPEN.
      // Objects.requireNonNull throws NullPointerException if the chosen bus was injected as null.
      // The result is whatever the bus's addListener reports.
      switch(eventType) {
      case LEVELS:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).addListener(QualityEventType.LEVELS, listener);
      case LEVELS_CHANGED:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).addListener(QualityEventType.LEVELS_CHANGED, listener);
      case VISUAL_QUALITY:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).addListener(QualityEventType.VISUAL_QUALITY, listener);
      case AUDIO_TRACKS:
         return ((AudioTrackEventBus)Objects.requireNonNull(this.audioTrackEvents)).addListener(AudioTrackEventType.AUDIO_TRACKS, listener);
      case MUTE:
         return ((VolumeEventBus)Objects.requireNonNull(this.volumeEvents)).addListener(VolumeEventType.MUTE, listener);
      case VOLUME:
         return ((VolumeEventBus)Objects.requireNonNull(this.volumeEvents)).addListener(VolumeEventType.VOLUME, listener);
      case AUDIO_TRACK_CHANGED:
         return ((AudioTrackEventBus)Objects.requireNonNull(this.audioTrackEvents)).addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, listener);
      case AD_BREAK_START:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_BREAK_START, listener);
      case AD_BREAK_END:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_BREAK_END, listener);
      case AD_BREAK_IGNORED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_BREAK_IGNORED, listener);
      case AD_CLICK:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_CLICK, listener);
      case AD_COMPANIONS:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_COMPANIONS, listener);
      case AD_LOADED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_LOADED, listener);
      case AD_LOADED_XML:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_LOADED_XML, listener);
      case AD_COMPLETE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_COMPLETE, listener);
      case AD_ERROR:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_ERROR, listener);
      case AD_WARNING:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_WARNING, listener);
      case AD_IMPRESSION:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_IMPRESSION, listener);
      case AD_META:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_META, listener);
      case AD_PAUSE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_PAUSE, listener);
      case AD_PLAY:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_PLAY, listener);
      case AD_REQUEST:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_REQUEST, listener);
      case AD_SCHEDULE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_SCHEDULE, listener);
      case AD_SKIPPED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_SKIPPED, listener);
      case AD_STARTED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_STARTED, listener);
      case AD_TIME:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_TIME, listener);
      case BEFORE_PLAY:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.BEFORE_PLAY, listener);
      case BEFORE_COMPLETE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.BEFORE_COMPLETE, listener);
      case AD_VIEWABLE_IMPRESSION:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).addListener(AdEventType.AD_VIEWABLE_IMPRESSION, listener);
         case READY:
            return ((ReadyEventBus)Objects.requireNonNull(this.readyEvents)).addListener(SetupEventType.READY, listener);
         case SETUP_ERROR:
            return ((ReadyEventBus)Objects.requireNonNull(this.readyEvents)).addListener(SetupEventType.SETUP_ERROR, listener);
         case PLAYLIST:
            return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).addListener(PlaylistEventType.PLAYLIST, listener);
         case PLAYLIST_ITEM:
            return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).addListener(PlaylistEventType.PLAYLIST_ITEM, listener);
         case PLAY:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.PLAY, listener);
         case PAUSE:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.PAUSE, listener);
         case BUFFER:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.BUFFER, listener);
         case IDLE:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.IDLE, listener);
         case WARNING:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.WARNING, listener);
         case ERROR:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.ERROR, listener);
         case COMPLETE:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.COMPLETE, listener);
         case FIRST_FRAME:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.FIRST_FRAME, listener);
         case PLAYBACK_RATE_CHANGED:
            return ((EventBus2)Objects.requireNonNull(this.playerEvents)).addListener(PlayerEventType.PLAYBACK_RATE_CHANGED, listener);
         case SEEK:
            return ((EventListener2)Objects.requireNonNull(this.seekEvents)).addListener(SeekEventType.SEEK, listener);
         case TIME:
            return ((EventListener2)Objects.requireNonNull(this.seekEvents)).addListener(SeekEventType.TIME, listener);
         case SEEKED:
            return ((EventListener2)Objects.requireNonNull(this.seekEvents)).addListener(SeekEventType.SEEKED, listener);
         case META:
            return ((MetaEventBus)Objects.requireNonNull(this.metaEvents)).addListener(MetaEventType.META, listener);
         case METADATA_CUE_PARSED:
            return ((MetaEventBus)Objects.requireNonNull(this.metaEvents)).addListener(MetaEventType.METADATA_CUE_PARSED, listener);
         case FULLSCREEN:
            return ((AdEventBus2)Objects.requireNonNull(this.fullscreenEvents)).addListener(FullscreenEventType.FULLSCREEN, listener);
         case VIEWABLE:
             return ((ViewableEventBus)Objects.requireNonNull(this.viewableEvents)).addListener(ViewableEventType.VIEWABLE, listener);
         case CAST:
            return ((CastEventBus)Objects.requireNonNull(this.castEvents)).addListener(CastEventType.CAST, listener);
         case IN_PLAYLIST_TIMED_METADATA:
            // This and the other two metadata cases skip the buses and add directly to the
            // handler's listener collection. The listener is cast to the matching callback
            // interface, so a listener that does not implement it throws ClassCastException here.
            // The return value is the collection's add result.
            return ((InPlaylistMetadataHandler)Objects.requireNonNull(this.inPlaylistMetadataHandler)).listeners.add((VideoPlayerEvents.OnInPlaylistTimedMetadataListener)listener);
         case RELATED_PLAY:
            return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).addListener(RelatedEventType.PLAY, listener);
         case RELATED_CLOSE:
            return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).addListener(RelatedEventType.CLOSE, listener);
         case RELATED_OPEN:
            return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).addListener(RelatedEventType.OPEN, listener);
         case PIP_OPEN:
            return ((PipEventBus)Objects.requireNonNull(this.pipEvents)).addListener(PipEventType.OPEN, listener);
         case PIP_CLOSE:
            return ((PipEventBus)Objects.requireNonNull(this.pipEvents)).addListener(PipEventType.CLOSE, listener);
         case PLAYLIST_COMPLETE:
            return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).addListener(PlaylistEventType.PLAYLIST_COMPLETE, listener);
         case CONTROLS:
            return ((EventBus)Objects.requireNonNull(this.uiEvents)).addListener(ControlsEventType.CONTROLS, listener);
         case CONTROLBAR_VISIBILITY:
            return ((EventBus)Objects.requireNonNull(this.uiEvents)).addListener(ControlsEventType.CONTROLBAR_VISIBILITY, listener);
         case DISPLAY_CLICK:
            return ((EventBus)Objects.requireNonNull(this.uiEvents)).addListener(ControlsEventType.DISPLAY_CLICK, listener);
         case BUFFER_CHANGE:
            return ((BufferChangeEventBus)Objects.requireNonNull(this.bufferEvents)).addListener(BufferChangeEventType.BUFFER_CHANGE, listener);
         case CAPTIONS_CHANGED:
            return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).addListener(CaptionsEventType.CAPTIONS_CHANGED, listener);
         case CAPTIONS_LIST:
            return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).addListener(CaptionsEventType.CAPTIONS_LIST, listener);
         case CAPTION_TEXT:
            return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).addListener(CaptionsEventType.CAPTION_TEXT, listener);
         case EVENT_MESSAGE_METADATA:
            return ((EventMessageMetadataHandler)Objects.requireNonNull(this.eventMessageMetadataHandler)).listeners.add((VideoPlayerEvents.OnEventMessageMetadataListener)listener);
         case EXTERNAL_METADATA:
            return ((ExternalMetadataHandler)Objects.requireNonNull(this.metadataController)).listeners.add((VideoPlayerEvents.OnExternalMetadataListener)listener);
      }

      // Reached by any EventType that has no case above. Such a type is reported as not registered
      // rather than as an error.
      return false;
   }

   @Override
   public final boolean addListeners(@NonNull EventListener listener, @NonNull EventType... eventTypes) {
      // Starts true, so an empty list of types returns true.
      boolean result = true;
      EventType[] types = eventTypes;
      int count = eventTypes.length;

      for(int index = 0; index < count; ++index) {
         EventType eventType = types[index];
         // addListener is called before the && so every type is attempted even after an earlier
         // one failed. For example, with PLAY accepted and an unmapped type rejected, result goes
         // true then false, and the method returns false while PLAY stays registered.
         result = this.addListener(eventType, listener) && result;
      }

      return result;
   }

   /**
    * Writes the flag to both the bridge and the state tracker. allowsBackgroundAudio reads only
    * the bridge copy.
    */
   @Override
   public final void allowBackgroundAudio(boolean allow) {
      ((JwPlayerBridge)Objects.requireNonNull(this.playerCore)).allowBackgroundAudio = allow;
      ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).allowBackgroundAudio = allow;
   }

   @Override
   public final void allowFullscreenPortrait(boolean allow) {
      // Stored before the handler check so the getter reflects the request even when no
      // FullscreenHandler is set.
      this.fullscreenPortraitAllowed = allow;
      FullscreenEventHandler fullscreenEventHandler = (FullscreenEventHandler)Objects.requireNonNull(this.fullscreenController);
      if (fullscreenEventHandler.fullscreenHandler != null) {
         fullscreenEventHandler.fullscreenHandler.onAllowFullscreenPortraitChanged(allow);
      }

   }

   @Override
   public final boolean allowsBackgroundAudio() {
      return ((JwPlayerBridge)Objects.requireNonNull(this.playerCore)).allowBackgroundAudio;
   }

   @Override
   public final void onDestroy() {
      // Set first so that any setup call arriving during or after teardown is ignored.
      this.destroyed = true;
      // Only posts the unregistration, so the picture-in-picture controller still holds the
      // activity until the handler runs that task.
      this.deregisterActivityForPip();
      ((ViewabilityTracker)Objects.requireNonNull(this.displayManager)).listeners.remove(this.visibilityListener);
      ((ViewabilityTracker)Objects.requireNonNull(this.displayManager)).listeners.remove(this.viewableEvents);
      // Destroys every view model held by the UI manager's controller and then empties the map.
      // After this, lookups by UiGroup return null, and the methods that check for a missing group
      // do nothing.
      PlayerUiController uiController = ((ControlsUiManager)Objects.requireNonNull(this.uiConfigurator)).uiController;
      for (BaseViewModel viewModel : uiController.viewModels.values()) {
         viewModel.destroy();
      }
      uiController.viewModels.clear();
      AnalyticsListenerHandler analytics = (AnalyticsListenerHandler)Objects.requireNonNull(this.analyticsController);
      PlayerSource controllerSource = analytics.currentSource;
      // Detaches the analytics listener from the player it was last attached to. Then the source
      // provider, current source and listener references are all dropped.
      if (controllerSource != null) {
         ((PlayerController)controllerSource.getPlayer()).setAnalyticsListener((AnalyticsListener)null);
      }

      analytics.sourceProvider.unregister(analytics);
      analytics.sourceProvider = null;
      analytics.currentSource = null;
      analytics.analyticsListener = null;
   }

   @Override
   public final void closeRelatedOverlay() {
      // Looks up the playlist view model and closes it only if it exists and the current UI config
      // displays the playlist. The string passed records that the close came from the API.
      PlayerUiController uiController = (PlayerUiController)Objects.requireNonNull(this.uiGroups);
      BaseViewModel viewModel = null;
      if (uiController.viewModels.containsKey(UiGroup.PLAYLIST)) {
         viewModel = (BaseViewModel)uiController.viewModels.get(UiGroup.PLAYLIST);
      }

      // Reads config from the state tracker, which stays null until setup has run.
      UiConfig uiConfig = ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config.getUiConfig();
      if (viewModel != null && uiConfig.isPlaylistDisplayed()) {
         PlaylistView2 playlistViewModel = (PlaylistView2)viewModel;
         playlistViewModel.close("api");
      }

   }

   @Override
   public final boolean deregisterActivityForPip() {
      // The registration is cleared on the handler's thread. The method returns true in every
      // case, because the posted task has not run yet when it returns.
      this.handler.post(() -> this.unregisterPipActivity());
      return true;
   }

   @Override
   public final boolean enterPictureInPictureMode() {
      // Returns whatever the picture-in-picture controller reports for the entry attempt.
      return ((PictureInPictureController)this.pipController).enterPictureInPicture();
   }

   @Override
   public final boolean exitPictureInPictureMode() {
      // Has three outcomes. On API 25, or when the feature is unsupported, it reports error 309101
      // and returns false. On API 26 or later, with the feature supported, an activity registered
      // and picture-in-picture active, it brings the activity forward, tells the web player about
      // the close and returns true. With no activity registered it reports 309102 and returns
      // false. With an activity registered but picture-in-picture not active, it returns false
      // without an error.
      PictureInPictureController pip = (PictureInPictureController)this.pipController;
      int sdkInt = Build.VERSION.SDK_INT;
      PlayerEventDispatcher dispatcher = pip.eventDispatcher;
      if (sdkInt >= 26 && pip.isPictureInPictureSupported()) {
         if (pip.activity != null && pip.isInPictureInPicture()) {
            ActionBar actionBar = pip.actionBar;
            if (actionBar != null) {
               actionBar.p();
            }

            // brings the registered activity back to the front
            Intent intent = new Intent();
            Activity activity = pip.activity;
            intent.setClass(activity, activity.getClass());
            // FLAG_ACTIVITY_REORDER_TO_FRONT moves the existing task instance of this activity
            // class to the front instead of starting a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            safedkStartActivity(pip.activity, intent);
            ((WebScriptRunner)pip.scriptHolder.runner).runScript("playerInstance.".concat("trigger('close', {});"), true);
            return true;
         }

         if (pip.activity == null) {
            dispatcher.reportError("Error Code: 309102 Activity was not registered for picture in picture", 309102);
         }

         return false;
      }

      dispatcher.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
      return false;
   }

   @Override
   public final double getAdPosition() {
      // This and the similar getters below return the value last written to the state tracker.
      // They make no call into the player, so a value may lag behind playback until the tracker is
      // updated.
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).adPosition;
   }

   @Override
   public final boolean getAllowFullscreenPortrait() {
      // Returns the local copy rather than asking the fullscreen handler, which may not be set.
      return this.fullscreenPortraitAllowed;
   }

   @Override
   public final List<AudioTrack> getAudioTracks() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).audioTracks;
   }

   @Override
   public final int getBuffer() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).buffer;
   }

   @Override
   public final List<Caption> getCaptionsList() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).captionsList;
   }

   @Override
   public final PlayerConfig getConfig() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config;
   }

   @Override
   public final boolean getControls() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).controls;
   }

   @Override
   public final int getCurrentAudioTrack() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).currentAudioTrack;
   }

   @Override
   public final int getCurrentCaptions() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).currentCaptions;
   }

   @Override
   public final int getCurrentQuality() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).currentQuality;
   }

   @Override
   public final double getDuration() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).duration;
   }

   @Override
   @NonNull
   public final ExoPlayerSettings getExoPlayerSettings() {
      return this.exoPlayerSettings;
   }

   @Override
   public final List<ExternalMetadata> getExternalMetadata() {
      ExternalMetadataHandler handler = this.metadataController;
      // Returns a new list of the metadata map's keys, so changing the list does not affect the
      // map. Returns null when no metadata handler was injected.
      return handler != null ? new ArrayList(handler.metadata.keySet()) : null;
   }

   @Override
   public final FriendlyAdObstructions getFriendlyAdObstructions() {
      return this.friendlyAdObstructions;
   }

   @Override
   public final boolean getFullscreen() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).fullscreen;
   }

   @Override
   public final boolean getMute() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).mute;
   }

   @Override
   public final double getPlaybackRate() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playbackRate;
   }

   @Override
   public final PlaylistItem getPlaylistItem() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlistItem;
   }

   @Override
   public final List<PlaylistItem> getPlaylist() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlist;
   }

   @Override
   public final int getPlaylistIndex() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlistIndex;
   }

   @Override
   public final PlaylistItem getPlaylistItem(int index) {
      List<PlaylistItem> playlist = ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlist;
      // Returns null when no playlist has been cached yet. An index outside 0 to size minus 1
      // throws IndexOutOfBoundsException from List.get.
      return playlist != null ? playlist.get(index) : null;
   }

   @Override
   public final double getPosition() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).position;
   }

   @Override
   public final List<QualityLevel> getQualityLevels() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).qualityLevels;
   }

   @Override
   public final PlayerState getState() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).state;
   }

   @Override
   public final String getVersionCode() {
      // Built by concatenating a fixed prefix with a boxed integer.
      return "4.19.0+" + Integer.valueOf(6);
   }

   @Override
   public final IBaseViewModel getViewModelForUiGroup(UiGroup uiGroup) {
      PlayerUiController uiController = (PlayerUiController)Objects.requireNonNull(this.uiGroups);
      // Returns null when the UI group has no view model, for example after onDestroy has cleared
      // the map.
      return (IBaseViewModel)(uiController.viewModels.containsKey(uiGroup) ? (BaseViewModel)uiController.viewModels.get(uiGroup) : null);
   }

   @Override
   public final VisualQualityEvent getVisualQuality() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).visualQuality;
   }

   @Override
   public final int getVolume() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).volume;
   }

   @Override
   public final boolean isCaptionsRendering() {
      // Reports the local flag. That flag is updated only when setCaptionsRendering has found the
      // subtitles container.
      return this.captionsRendering;
   }

   @Override
   public final boolean isControlBarVisible() {
      return ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).controlBarVisible;
   }

   @Override
   public final boolean isForceControlsVisibility() {
      // Read from the auto-hide controller, where setForceControlsVisibility writes it, not from
      // the state tracker.
      return ((ControlsAutoHideController)Objects.requireNonNull(this.uiVisibilityController)).forceControlsVisible;
   }

   @Override
   public final boolean isInPictureInPictureMode() {
      return ((PictureInPictureController)this.pipController).isInPictureInPicture();
   }

   @Override
   public final void next() {
      // Advances only when the current index is below the last one. With 3 items, index 1 plays
      // index 2, while index 2 does nothing, with no wrap and no event. The playlist must be
      // non-null here.
      if (((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlistIndex < ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlist.size() - 1) {
         ((PlaylistNavigator)this.playlistController).playItem(((PlayerStateTracker)Objects.requireNonNull(this.playerState)).playlistIndex + 1);
      }

   }

   @Override
   public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      // The branch runs when API 26 or later has the feature supported, or when picture-in-picture
      // is flagged active. Otherwise error 309101 is reported. Inside, only a change to
      // not-in-picture-in-picture while the flag is active does anything, so the entry
      // notification changes nothing here.
      PictureInPictureController pip = (PictureInPictureController)this.pipController;
      if (Build.VERSION.SDK_INT >= 26 && pip.isPictureInPictureSupported() || pip.pipActive) {
         if (!isInPictureInPictureMode && pip.pipActive) {
            if (pip.pipActive) {
               pip.pipActive = false;
            }

            if (pip.actionBar != null) {
               pip.actionBar.p();
            }

            // Restores what picture-in-picture suppressed: it re-enables and shows the controls,
            // makes the control layer visible, and shows subtitles if a captions view model
            // exists.
            pip.uiController.controls.setEnabled(true);
            pip.uiController.showControls();
            pip.controlsVisibility.setVisible(true);
            if (pip.captionsViewModel != null) {
               pip.captionsViewModel.setSubtitleViewVisibility(true);
            }

            // Lifecycle.State.CREATED means the activity is stopped rather than started or
            // resumed. Playback is therefore paused when picture-in-picture ends without the
            // activity coming back to the foreground. For an activity that is not an
            // AppCompatActivity, the check is skipped and playback continues.
            if (pip.activity instanceof AppCompatActivity) {
               Lifecycle.State state = ((AppCompatActivity)pip.activity).getLifecycle().getCurrentState();
               if (state == Lifecycle.State.CREATED) {
                  pip.playbackHandler.pause();
               }
            }

            ((WebScriptRunner)pip.scriptHolder.runner).runScript("playerInstance.".concat("trigger('close', {});"), true);
         }
      } else {
         pip.eventDispatcher.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
      }

   }

   @Override
   public final void openAdClickthrough() {
      ((AdEventsModel)Objects.requireNonNull(this.adClickthroughHandler)).openClickthrough();
   }

   @Override
   public final void openRelatedOverlay() {
      // Same lookup and config check as closeRelatedOverlay. Both arguments passed to open record
      // the API as the source of the request.
      PlayerUiController uiController = (PlayerUiController)Objects.requireNonNull(this.uiGroups);
      BaseViewModel relatedPlaylistViewModel = null;
      if (uiController.viewModels.containsKey(UiGroup.PLAYLIST)) {
         relatedPlaylistViewModel = (BaseViewModel)uiController.viewModels.get(UiGroup.PLAYLIST);
      }

      UiConfig uiConfig = ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config.getUiConfig();
      if (relatedPlaylistViewModel != null && uiConfig.isPlaylistDisplayed()) {
         PlaylistView2 playlistViewModel = (PlaylistView2)relatedPlaylistViewModel;
         playlistViewModel.open("api", "api");
      }

   }

   @Override
   public final void pause() {
      ((EventDispatcher)Objects.requireNonNull(this.playbackBridge)).pause();
   }

   @Override
   public final void pauseAd(boolean pause) {
      // Sends the same script call with a literal true or false, so the web player decides what
      // pausing means during an ad.
      if (pause) {
         ((AdBreakModel)Objects.requireNonNull(this.scriptBridge)).scriptRunner.runScript("playerInstance.pauseAd(true);", true);
      } else {
         ((AdBreakModel)Objects.requireNonNull(this.scriptBridge)).scriptRunner.runScript("playerInstance.pauseAd(false);", true);
      }

   }

   @Override
   public final void play() {
      ((EventDispatcher)Objects.requireNonNull(this.playbackBridge)).play();
   }

   @Override
   public final void playAd(String... tags) {
      AdBreakModel playerScriptBridge = (AdBreakModel)Objects.requireNonNull(this.scriptBridge);
      // Each tag becomes an element of a JSONArray, whose string form is a JSON array literal with
      // the strings quoted and escaped. Tags "a" and "b" give playerInstance.playAd(["a","b"]). No
      // tags give playAd([]). Unlike the other ad scripts, this one is run with the ADS feature
      // key.
      JSONArray tagsArray = new JSONArray();
      String[] tagList = tags;
      int count = tags.length;

      for(int index = 0; index < count; ++index) {
         String tag = tagList[index];
         tagsArray.put(tag);
      }

      String script = String.format("playerInstance.playAd(%s);", tagsArray);
      playerScriptBridge.scriptRunner.runScript(script, true, FeatureKey.ADS);
   }

   @Override
   public final void playlistItem(int index) {
      ((PlaylistNavigator)this.playlistController).playItem(index);
   }

   @Override
   public final boolean registerActivityForPip(@NonNull Activity activity, ActionBar actionBar) {
      // Binding happens on the handler's thread. The method returns true in every case, before the
      // binding has run.
      this.handler.post(() -> this.bindPipActivity(activity, actionBar));
      return true;
   }

   @Override
   public final void removeAllListeners(@NonNull EventListener listener) {
      // Tries removal for every EventType value and ignores each result. Types with no removal
      // case just fall through to false.
      EventType[] allTypes = EventType.values();
      EventType[] types = allTypes;
      int count = allTypes.length;

      for(int index = 0; index < count; ++index) {
         EventType eventType = types[index];
         this.removeListener(eventType, listener);
      }

   }

   @Override
   public final boolean removeListener(@NonNull EventType eventType, @NonNull EventListener listener) {
      // Mirrors addListener's mapping from public types to buses. The three metadata types remove
      // directly from their handler's collection, after the same cast to the callback interface.
      switch(eventType) {
      case RELATED_PLAY:
         return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).removeListener(RelatedEventType.PLAY, listener);
      case RELATED_CLOSE:
         return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).removeListener(RelatedEventType.CLOSE, listener);
      case RELATED_OPEN:
         return ((RelatedEventBus)Objects.requireNonNull(this.relatedEvents)).removeListener(RelatedEventType.OPEN, listener);
      case CAPTION_TEXT:
         return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).removeListener(CaptionsEventType.CAPTION_TEXT, listener);
      case CAPTIONS_LIST:
         return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).removeListener(CaptionsEventType.CAPTIONS_LIST, listener);
      case CAPTIONS_CHANGED:
         return ((CaptionsEventBus)Objects.requireNonNull(this.captionEvents)).removeListener(CaptionsEventType.CAPTIONS_CHANGED, listener);
      case META:
         return ((MetaEventBus)Objects.requireNonNull(this.metaEvents)).removeListener(MetaEventType.META, listener);
      case METADATA_CUE_PARSED:
         return ((MetaEventBus)Objects.requireNonNull(this.metaEvents)).removeListener(MetaEventType.METADATA_CUE_PARSED, listener);
      case BUFFER_CHANGE:
         return ((BufferChangeEventBus)Objects.requireNonNull(this.bufferEvents)).removeListener(BufferChangeEventType.BUFFER_CHANGE, listener);
      case CONTROLS:
         return ((EventBus)Objects.requireNonNull(this.uiEvents)).removeListener(ControlsEventType.CONTROLS, listener);
      case CONTROLBAR_VISIBILITY:
         return ((EventBus)Objects.requireNonNull(this.uiEvents)).removeListener(ControlsEventType.CONTROLBAR_VISIBILITY, listener);
      case DISPLAY_CLICK:
         return ((EventBus)Objects.requireNonNull(this.uiEvents)).removeListener(ControlsEventType.DISPLAY_CLICK, listener);
      case LEVELS:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).removeListener(QualityEventType.LEVELS, listener);
      case LEVELS_CHANGED:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).removeListener(QualityEventType.LEVELS_CHANGED, listener);
      case VISUAL_QUALITY:
         return ((QualityEventBus)Objects.requireNonNull(this.qualityEvents)).removeListener(QualityEventType.VISUAL_QUALITY, listener);
      case AUDIO_TRACKS:
         return ((AudioTrackEventBus)Objects.requireNonNull(this.audioTrackEvents)).removeListener(AudioTrackEventType.AUDIO_TRACKS, listener);
      case MUTE:
         return ((VolumeEventBus)Objects.requireNonNull(this.volumeEvents)).removeListener(VolumeEventType.MUTE, listener);
      case VOLUME:
         return ((VolumeEventBus)Objects.requireNonNull(this.volumeEvents)).removeListener(VolumeEventType.VOLUME, listener);
      case AUDIO_TRACK_CHANGED:
         return ((AudioTrackEventBus)Objects.requireNonNull(this.audioTrackEvents)).removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, listener);
      case PLAYLIST_COMPLETE:
         return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).removeListener(PlaylistEventType.PLAYLIST_COMPLETE, listener);
      case AD_BREAK_START:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_BREAK_START, listener);
      case AD_BREAK_END:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_BREAK_END, listener);
      case AD_BREAK_IGNORED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_BREAK_IGNORED, listener);
      case AD_CLICK:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_CLICK, listener);
      case AD_COMPANIONS:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_COMPANIONS, listener);
      case AD_LOADED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_LOADED, listener);
      case AD_LOADED_XML:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_LOADED_XML, listener);
      case AD_COMPLETE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_COMPLETE, listener);
      case AD_ERROR:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_ERROR, listener);
      case AD_WARNING:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_WARNING, listener);
      case AD_IMPRESSION:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_IMPRESSION, listener);
      case AD_META:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_META, listener);
      case AD_PAUSE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_PAUSE, listener);
      case AD_PLAY:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_PLAY, listener);
      case AD_REQUEST:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_REQUEST, listener);
      case AD_SCHEDULE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_SCHEDULE, listener);
      case AD_SKIPPED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_SKIPPED, listener);
      case AD_STARTED:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_STARTED, listener);
      case AD_TIME:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_TIME, listener);
      case BEFORE_PLAY:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.BEFORE_PLAY, listener);
      case BEFORE_COMPLETE:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.BEFORE_COMPLETE, listener);
      case AD_VIEWABLE_IMPRESSION:
         return ((AdEventBus)Objects.requireNonNull(this.adEvents)).removeListener(AdEventType.AD_VIEWABLE_IMPRESSION, listener);
            case READY:
               return ((ReadyEventBus)Objects.requireNonNull(this.readyEvents)).removeListener(SetupEventType.READY, listener);
            case SETUP_ERROR:
               return ((ReadyEventBus)Objects.requireNonNull(this.readyEvents)).removeListener(SetupEventType.SETUP_ERROR, listener);
            case PLAYLIST:
               return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).removeListener(PlaylistEventType.PLAYLIST, listener);
            case PLAYLIST_ITEM:
               return ((PlaylistEventBus)Objects.requireNonNull(this.playlistEvents)).removeListener(PlaylistEventType.PLAYLIST_ITEM, listener);
            case PLAY:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.PLAY, listener);
            case PAUSE:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.PAUSE, listener);
            case BUFFER:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.BUFFER, listener);
            case IDLE:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.IDLE, listener);
            case WARNING:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.WARNING, listener);
            case ERROR:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.ERROR, listener);
            case COMPLETE:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.COMPLETE, listener);
            case FIRST_FRAME:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.FIRST_FRAME, listener);
            case PLAYBACK_RATE_CHANGED:
               return ((EventBus2)Objects.requireNonNull(this.playerEvents)).removeListener(PlayerEventType.PLAYBACK_RATE_CHANGED, listener);
            case SEEK:
               return ((EventListener2)Objects.requireNonNull(this.seekEvents)).removeListener(SeekEventType.SEEK, listener);
            case TIME:
               return ((EventListener2)Objects.requireNonNull(this.seekEvents)).removeListener(SeekEventType.TIME, listener);
            case SEEKED:
               return ((EventListener2)Objects.requireNonNull(this.seekEvents)).removeListener(SeekEventType.SEEKED, listener);
            case FULLSCREEN:
               return ((AdEventBus2)Objects.requireNonNull(this.fullscreenEvents)).removeListener(FullscreenEventType.FULLSCREEN, listener);
            case VIEWABLE:
                return ((ViewableEventBus)Objects.requireNonNull(this.viewableEvents)).removeListener(ViewableEventType.VIEWABLE, listener);
            case CAST:
               return ((CastEventBus)Objects.requireNonNull(this.castEvents)).removeListener(CastEventType.CAST, listener);
            case IN_PLAYLIST_TIMED_METADATA:
               return ((InPlaylistMetadataHandler)Objects.requireNonNull(this.inPlaylistMetadataHandler)).listeners.remove((VideoPlayerEvents.OnInPlaylistTimedMetadataListener)listener);
            case EVENT_MESSAGE_METADATA:
               return ((EventMessageMetadataHandler)Objects.requireNonNull(this.eventMessageMetadataHandler)).listeners.remove((VideoPlayerEvents.OnEventMessageMetadataListener)listener);
            case EXTERNAL_METADATA:
               return ((ExternalMetadataHandler)Objects.requireNonNull(this.metadataController)).listeners.remove((VideoPlayerEvents.OnExternalMetadataListener)listener);
            case PIP_OPEN:
         return ((PipEventBus)Objects.requireNonNull(this.pipEvents)).removeListener(PipEventType.OPEN, listener);
            case PIP_CLOSE:
         return ((PipEventBus)Objects.requireNonNull(this.pipEvents)).removeListener(PipEventType.CLOSE, listener);
      }

      // Reached by any EventType that has no case above, which reports the listener as not
      // removed.
      return false;
   }

   @Override
   public final boolean removeListeners(@NonNull EventListener listener, @NonNull EventType... eventTypes) {
      // Same pattern as addListeners: each type is attempted, and the result is true only if every
      // removal succeeded, or if the list is empty.
      boolean result = true;
      EventType[] types = eventTypes;
      int count = eventTypes.length;

      for(int index = 0; index < count; ++index) {
         EventType eventType = types[index];
         result = this.removeListener(eventType, listener) && result;
      }

      return result;
   }

   @Override
   public final void removePlaylistItemCallbackListener() {
      // Drops the Java-side callback first and then tells the web player to clear its
      // registration, so no stale callback can be reached from either side.
      PlaylistItemBridge bridge = (PlaylistItemBridge)Objects.requireNonNull(this.playlistItemCallbacks);
      bridge.callbackListener = null;
      ((WebScriptRunner)bridge.scriptHolder.b).runScript("clearPlaylistItemCallback()", true);
   }

   @Override
   public final void seek(double position) {
      // When seeking is disabled in the cached state, the request is dropped without any event or
      // error.
      if (!((PlayerStateTracker)Objects.requireNonNull(this.playerState)).seekDisabled) {
         ((EventDispatcher)Objects.requireNonNull(this.playbackBridge)).seek(position);
      }

   }

   @Override
   public final void setAnalyticsListener(AnalyticsListener listener) {
      AnalyticsListenerHandler analytics = (AnalyticsListenerHandler)Objects.requireNonNull(this.analyticsController);
      // Stored before being attached, because the attach call below reads it back from the
      // handler.
      analytics.analyticsListener = listener;
      // Moves the listener from the previously tracked player to the current one. For example, if
      // source A had it and the provider now returns B, A gets null and B gets the listener.
      // Passing null detaches from both.
      PlayerSource controllerSource = analytics.sourceProvider.getSource();
      PlayerSource previousSource = analytics.currentSource;
      if (previousSource != null) {
         ((PlayerController)previousSource.getPlayer()).setAnalyticsListener((AnalyticsListener)null);
      }

      analytics.currentSource = controllerSource;
      ((PlayerController)controllerSource.getPlayer()).setAnalyticsListener(analytics.analyticsListener);
   }

   @Override
   public final void setCaptionsRendering(boolean captionsRendering) {
      // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hiding keeps the container's layout space.
      // If the container is not found, neither the view nor the flag changes.
      FrameLayout view = (FrameLayout)((JWPlayerView)Objects.requireNonNull(this.playerView)).findViewById(ViewIds.container_subtitles);
      if (view != null) {
         view.setVisibility(captionsRendering ? 0 : 4);
         this.captionsRendering = view.getVisibility() == 0;
      }

   }

   @Override
   public final void setControls(boolean controls) {
      PlayerUiController uiController = (PlayerUiController)Objects.requireNonNull(this.uiGroups);
      // Enabling also shows the controls right away. Disabling only sets enabled to false here.
      // The state tracker is updated last, so getControls reports the change only after the UI has
      // been told.
      uiController.controls.setEnabled(controls);
      if (controls) {
         uiController.showControls();
      }

      ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).setControls(controls);
   }

   @Override
   public final void setCurrentAudioTrack(int index) {
      ((AudioTrackModel)Objects.requireNonNull(this.audioTrackBridge)).setCurrentAudioTrack(index);
   }

   @Override
   public final void setCurrentCaptions(int index) {
      CaptionsModel captionsModel = this.captionsBridge;
      // The local player's subtitle track is always set. The cast controller also gets the index,
      // but only when a casting helper exists and its session manager has a current session that
      // is not disconnected.
      captionsModel.playerProvider.getPlayer().setSubtitlesTrack(index);
      CastingHelper castingHelper = captionsModel.castingHelper;
      if (castingHelper != null) {
         CastContextHolder contextHolder = castingHelper.contextHolder;
         CastSession session;
         if (contextHolder.castContext.getSessionManager() == null) {
            session = null;
         } else {
            session = contextHolder.castContext.getSessionManager().getCurrentCastSession();
         }

         if (session != null && !session.isDisconnected()) {
            captionsModel.castingHelper.castController.setCaptionsTrack(index);
         }
      }

   }

   @Override
   public final void setCurrentCaptions(Locale language) {
      ((CaptionsModel)Objects.requireNonNull(this.captionsBridge)).playerProvider.getPlayer().setSubtitlesLanguage(language);
   }

   @Override
   public final void setCurrentCaptions(String language) {
      // Converts a BCP 47 tag to a Locale, so "en-US" becomes English (United States). Ill-formed
      // parts of a tag are dropped by Locale.forLanguageTag rather than raising an error.
      Locale locale = Locale.forLanguageTag(language);
      ((CaptionsModel)Objects.requireNonNull(this.captionsBridge)).playerProvider.getPlayer().setSubtitlesLanguage(locale);
   }

   @Override
   public final void setCurrentQuality(int index) {
      // The quality command text is built around the index and then run with the playerInstance.
      // prefix by the quality model's script runner.
      String script = Strings.surround(index, "setCurrentQuality(", ");");
      ((QualityModel)Objects.requireNonNull(this.qualityBridge)).scriptRunner.runScript("playerInstance.".concat(script), true);
   }

   @Override
   public final void setExternalLinkHandler(ExternalLinkHandler handler) {
      ((JwPlayerBridge)Objects.requireNonNull(this.playerCore)).linkHandlerHolder.externalLinkHandler = handler;
   }

   @Override
   public final void setExternalMetadata(List<ExternalMetadata> metadata) {
      // Passes the list to the metadata handler, which owns the stored metadata and notifies its
      // listeners.
      this.metadataController.setExternalMetadata(metadata);
   }

   @Override
   public final void setForceControlsVisibility(boolean forceControlsVisible) {
      ControlsAutoHideController hideController = (ControlsAutoHideController)Objects.requireNonNull(this.uiVisibilityController);
      // The flag is stored before the visibility update, so anything that reads it during the
      // update sees the new value.
      hideController.forceControlsVisible = forceControlsVisible;
      hideController.updateVisibility(forceControlsVisible);
   }

   @Override
   public final void setFullscreen(boolean fullscreen, boolean allowRotation) {
      FullscreenEventHandler fullscreenEventHandler = (FullscreenEventHandler)Objects.requireNonNull(this.fullscreenController);
      // The rotation flag is forwarded before fullscreen is toggled, so a handler that is set sees
      // the new rotation setting when the fullscreen change reaches it.
      if (fullscreenEventHandler.fullscreenHandler != null) {
         fullscreenEventHandler.fullscreenHandler.onAllowRotationChanged(allowRotation);
      }

      ((JwPlayerBridge)Objects.requireNonNull(this.playerCore)).setFullscreen(fullscreen);
   }

   @Override
   public final void setFullscreenHandler(FullscreenHandler fullscreenHandler) {
      FullscreenEventHandler fullscreenEventHandler = (FullscreenEventHandler)Objects.requireNonNull(this.fullscreenController);
      // The handler must be non-null: it is stored and then immediately told to use fullscreen
      // layout flags, and a null value throws NullPointerException there.
      fullscreenEventHandler.fullscreenHandler = fullscreenHandler;
      fullscreenHandler.setUseFullscreenLayoutFlags(true);
   }

   @Override
   public final void setMute() {
      ((AudioController)Objects.requireNonNull(this.audioController)).setMute(!this.getMute());
   }

   @Override
   public final void setMute(boolean mute) {
      ((AudioController)Objects.requireNonNull(this.audioController)).setMute(mute);
   }

   @Override
   public final void setPipAspectRatio(Rational aspectRatio) {
      PictureInPictureController pipController = (PictureInPictureController)this.pipController;
      // Both bounds must be set on the controller. Otherwise requireNonNull throws.
      float minRatio = ((Float)Objects.requireNonNull(pipController.minAspectRatio)).floatValue();
      float maxRatio = ((Float)Objects.requireNonNull(pipController.maxAspectRatio)).floatValue();
      float currentRatio = aspectRatio.floatValue();
      // Accepts ratios between the bounds, with both ends included. For example, if the bounds
      // were 0.5 and 2.0, then 16/9 (about 1.78) is kept, while 3/1 = 3.0 reports error 309104 and
      // is replaced by the player container's current width over height, such as 1080 by 608.
      if (!(currentRatio < minRatio) && !(currentRatio > maxRatio)) {
         pipController.aspectRatio = aspectRatio;
      } else {
         pipController.eventDispatcher.reportError("Error Code: 309104 The provided aspect ratio is too extreme  and must be greater then 0.41. and less than 2.39. It will be replaced with the closest viable ratio", 309104);
         View playerContainer = (View)Objects.requireNonNull(pipController.playerContainer);
         pipController.aspectRatio = new Rational(playerContainer.getWidth(), playerContainer.getHeight());
      }

   }

   @Override
   public final void setPipOnBackground(boolean pipOnBackground) {
      ((PictureInPictureController)this.pipController).pipOnBackground = pipOnBackground;
   }

   @Override
   public final void setPipSourceRectHint(Rect rect) {
      ((PictureInPictureController)this.pipController).sourceRectHint = rect;
   }

   @Override
   public final void setPlaybackRate(double rate) {
      ((EventDispatcher)Objects.requireNonNull(this.playbackBridge)).setPlaybackRate((float)rate);
   }

   @Override
   public final void setPlaylistItemCallbackListener(VideoPlayerEvents.PlaylistItemCallbackListener listener) {
      PlaylistItemBridge bridge = (PlaylistItemBridge)Objects.requireNonNull(this.playlistItemCallbacks);
      // Null clears both the stored callback and the web player's registration. Any other listener
      // replaces the stored one and asks the web player to register for callbacks.
      if (listener == null) {
         bridge.callbackListener = null;
         ((WebScriptRunner)bridge.scriptHolder.b).runScript("clearPlaylistItemCallback()", true);
      } else {
         bridge.callbackListener = listener;
         ((WebScriptRunner)bridge.scriptHolder.b).runScript("registerSDKPlaylistItemCallback()", true);
      }

   }

   @Override
   public final void setVolume(int volume) {
      ((AudioController)Objects.requireNonNull(this.audioController)).scriptRunner.runScript("playerInstance.setVolume(" + (float)volume + ");", true);
   }

   @Override
   public final void setup(@NonNull PlayerConfig config) {
      // Ignored after onDestroy.
      if (!this.destroyed) {
         PlayerConfig.Builder builder = new PlayerConfig.Builder(config);
         String playerId = config.getPlayerId();
         // Validation is skipped when the player ID is null or empty. Otherwise the ID must be
         // exactly 8 ASCII letters or digits. "ab12CD34" is kept, while "abc" fails on length and
         // "ab12-CD3" fails on the pattern. Failing IDs are removed from the config and reported
         // as a WARNING event, and setup continues.
         if (!TextUtils.isEmpty(playerId)) {
            if (playerId.matches("^[a-zA-Z0-9]*$") && playerId.length() == 8) {
               builder.playerId(playerId);
            } else {
               String warning = playerId + " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.";
               builder.playerId((String)null);
               WarningEvent event = new WarningEvent(null, warning);
               this.warningDispatcher.dispatch(PlayerEventType.WARNING, event);
            }
         }

         config = builder.build();
         config = (new PlayerConfig.Builder(config)).build();
         ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config = (PlayerConfig)config;
         ControlsUiManager manager = (ControlsUiManager)Objects.requireNonNull(this.uiConfigurator);
         manager.uiController.applyConfig((PlayerConfig)config);
         // The displayed groups are set before refresh, so the refresh uses the new config's group
         // list.
         manager.groupFilter.displayedUiGroups = ((PlayerConfig)config).getUiConfig().getDisplayedUiGroups();
         manager.refresh();
         ((JwPlayerBridge)Objects.requireNonNull(this.playerCore)).setup((PlayerConfig)config);
      }
   }

   @Override
   public final void skipAd() {
      ((AdBreakModel)Objects.requireNonNull(this.scriptBridge)).scriptRunner.runScript("playerInstance.skipAd();", true);
   }

   @Override
   public final void skipAdBreak() {
      // A missing advertising config is treated like a missing client. Both produce an error log
      // and no action.
      AdClient adClient = ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config.getAdvertisingConfig() != null ? ((PlayerStateTracker)Objects.requireNonNull(this.playerState)).config.getAdvertisingConfig().getAdClient() : null;
      if (adClient == null) {
         Log.e("skipAdBreak", "AdClient was null or unspecified");
         return;
      }

      // The script depends on the client. IMA discards the break through the native plugin, VAST
      // calls the web player's skipAdBreak, IMA_DAI only logs a warning, and any other value logs
      // an error.
      switch(adClient) {
      case IMA_DAI:
         Log.w("skipAdBreak", "IMA DAI ad client is not supported");
         break;
      case IMA:
         ((AdBreakModel)Objects.requireNonNull(this.scriptBridge)).scriptRunner.runScript("ImaNativePlugin.discardAdBreak();", true);
         break;
      case VAST:
         ((AdBreakModel)Objects.requireNonNull(this.scriptBridge)).scriptRunner.runScript("playerInstance.skipAdBreak();", true);
         break;
      default:
         Log.e("skipAdBreak", "AdClient was null or unspecified");
      }

   }

   @Override
   public final void onResume() {
      // Attaches both viewable buses so viewability changes reach listeners while the activity is
      // in the foreground. onDestroy removes the same two.
      this.displayManager.listeners.add(this.visibilityListener);
      this.displayManager.listeners.add(this.viewableEvents);
      Iterator iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         PlaybackTimingListener listener = (PlaybackTimingListener)iterator.next();
         // Each timing listener is told the activity has resumed, so it can account for the time
         // spent paused.
         listener.accumulatePausedTime();
      }

   }

   @Override
   public final void onPause() {
      // In picture-in-picture the activity is paused but the video is still on screen. The timing
      // mark is therefore skipped in that case and made only for an ordinary pause.
      if (!((PictureInPictureController)this.pipController).isInPictureInPicture()) {
         Iterator iterator = this.lifecycleListeners.iterator();

         while(iterator.hasNext()) {
            PlaybackTimingListener listener = (PlaybackTimingListener)iterator.next();
            listener.markPlaybackStart();
         }
      }

   }

   @Override
   public final void stop() {
      // With an IMA_DAI client, stopping is done by running setup again with the current config
      // and playlist index, which reloads the current item. The client is read from the state
      // tracker, not from the config.
      if (((PlayerStateTracker)Objects.requireNonNull(this.playerState)).adClient == AdClient.IMA_DAI) {
         this.setup((new PlayerConfig.Builder(this.getConfig())).playlistIndex(this.getPlaylistIndex()).build());
      } else {
         ((EventDispatcher)Objects.requireNonNull(this.playbackBridge)).stop();
         PlayerUiController uiController = (PlayerUiController)Objects.requireNonNull(this.uiGroups);
         // After stopping, the overlay layer is shown and the control bar is hidden and kept
         // hidden. The center controls are reset, and any of these models that is absent is
         // skipped.
         BaseViewModel viewModel = (OverlayView2)uiController.viewModels.get(UiGroup.OVERLAY);
         if (viewModel != null) {
            viewModel.setUiLayerVisibility(true);
         }

         ControlBarPresenter controlBarViewModel = (ControlBarPresenter)uiController.viewModels.get(UiGroup.CONTROLBAR);
         if (controlBarViewModel != null) {
            controlBarViewModel.keepHidden = true;
            controlBarViewModel.setUiLayerVisibility(false);
         }

         CenterControlsView2 centerControlsView = (CenterControlsView2)uiController.viewModels.get(UiGroup.CENTER_CONTROLS);
         if (centerControlsView != null) {
            centerControlsView.reset();
         }
      }

   }

   // Logs the call before starting the activity; a null intent is ignored.
   public static void safedkStartActivity(Activity activity, Intent intent) {
      // The log line is written even for a null intent, because the null check comes after it.
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      activity.startActivity(intent);
   }
}
