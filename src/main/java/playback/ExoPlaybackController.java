/*
 * Drives one ExoPlayer-backed playback session for a JavaScript-hosted player. loadMedia records
 * the URL, start position, rate and caption tracks. loadItem hands them to
 * PlayerController.prepareMedia, and attachPlayback wires the resulting PlaybackSession's event
 * forwarder back to this object. ExoPlayer callbacks for state, timeline, tracks, errors, cues and
 * speed become script events fired through the bridge host, posts to the caption and analytics
 * buses, and updates to the track and caption selectors. Live and DVR status, the seek range and
 * the live offset are derived in onTimelineChanged and then shape the position and seek
 * calculations. reset detaches the listeners and clears that live state; decoder errors trigger a
 * reset and reload, and other errors are mapped to a numeric code and key and reported.
 */
package playback;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.b1_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.video.PlaceholderSurface;

import app.bridge.BasePlayerHolder;
import app.bridge.LifecycleListener;
import app.bridge.MediaTrackManager;
import app.bridge.PlaybackSession;
import app.bridge.PlayerController;
import app.bridge.PlayerEventForwarder;
import app.bus.EventBus;
import app.bus.PlaylistModel;
import app.captions.CaptionSelector;
import app.compat.WindowCompatApi29Helper;
import app.datasource.ResponseCodeException;
import app.error.map.ExceptionCodeMap;
import app.error.map.ExceptionType;
import app.errors.ErrorLog;
import app.events.CaptionEventType;
import app.di.PlayerEventBridge;
import app.jwplayer.AdTimeTicker;
import app.jwplayer.JsBridgeHost;
import app.jwplayer.PlayerStateTracker;
import app.jwplayer.PlayerStatus;
import app.language.LanguageNames;
import app.listeners.CueListener;
import app.listeners.PlayerAttachListener;
import app.listeners.PlayerListener;
import app.listeners.SpeedListener;
import app.listeners.TimelineListener;
import app.media.MediaTypeUtil;
import app.messaging.CueDispatcher;
import app.messaging.EventBusHolder;
import app.messaging.MessageQueue;
import app.parsing.CaptionParsers;
import app.plan.FeatureKey;
import app.playback.metrics.PlayerTtffListener;
import app.playback.metrics.TimedMetric;
import app.playback.metrics.TtffReporter;
import app.registry.ErrorStore;
import app.registry.ListenerRegistry;
import app.registry.MediaTrackHolder;
import app.res.LicenseStrings;
import app.resources.ResourceProvider;
import app.script.ScriptExecutor;
import app.text.CaptionCues;
import app.util.QueryBuilder;
import app.video.VideoViewManager;

import com.jwplayer.api.JWPlayerImpl;
import com.jwplayer.api.parser.json.PlaylistItemJsonHelper;
import com.jwplayer.data.analytics.events.AnalyticsEvent;
import com.jwplayer.data.analytics.events.AnalyticsEventType;
import com.jwplayer.lifecycle.DestroyObserver;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseObserver;
import com.jwplayer.lifecycle.ResumeObserver;
import com.jwplayer.provider.ProtocolResolver;
import com.jwplayer.provider.ResolverListener;
import com.jwplayer.provider.Translator;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.errors.ExceptionKey;
import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionText;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.meta.MetadataCue;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.longtailvideo.jwplayer.core.captions.CaptionsNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a lifecycle observer in the constructor and as a playback, timeline, cue and speed
 * listener in attachPlayback. The mutable fields below are shared by those callbacks. Only the
 * autoStart access and a few position and rate methods are synchronized on this instance.
 */
public final class ExoPlaybackController extends BasePlaybackController
        implements ResolverListener, PauseObserver, ResumeObserver, DestroyObserver,
                   JWPlayer.PlayerInitializationListener, CueListener,
                   PlayerListener, PlayerAttachListener, SpeedListener,
                   TimelineListener {
    public final PlayerController playerController;
    public final ErrorStore errorStore;
    public final Handler handler;
    public final EventBusHolder analyticsSink;
    public final CaptionsNotifier captionsController;
    public final MediaTrackHolder mediaTrackHolder;
    public final ResourceProvider resources;
    public final PlayerTtffListener ttffTracker;
    public final MessageQueue messageQueue;
    public final ListenerRegistry listenerRegistry;
    /**
     * Receives the SEEK_RANGE analytics event posted from onTimelineChanged.
     */
    public final PlaylistModel analyticsDispatcher;
    public final PlayerStateTracker stateTracker;
    public final PlaylistItemJsonHelper jsonParser;
    public final CueDispatcher cueManager;
    public final EventBus captionEventBus;
    public final EventBus secondaryEventBus;
    public final CaptionTextConverter captionConverter;
    public final AdTimeTicker progressTimer;
    public final Translator translator;
    public MediaTrackManager trackManager;
    public CaptionSelector captionManager;
    public PlaybackSession playback;
    /**
     * Rebuilt on every attachPlayback and installed both as the forwarder's metaListener and as a
     * playback listener; reset removes both registrations.
     */
    public MetadataEventHandler sessionListener;
    /**
     * Holds only playlist tracks whose kind is CAPTIONS, each rebuilt with its file passed through
     * the protocol resolver. It is replaced on each loadMedia whose item JSON parses, and it is
     * handed to prepareMedia.
     */
    public ArrayList captionTracks;
    /**
     * Built in onTimelineChanged from the first timeline window, with a start of 0 and the other
     * two values divided down from milliseconds.
     */
    public SeekRange seekRange;
    public JWPlayerImpl player;
    /**
     * Set from the manifest in onTimelineChanged: true for HLS playlists without an end tag and
     * for dynamic DASH manifests. reset clears it.
     */
    public boolean isLive;
    /**
     * True only when the stream is live and its window exceeds 120000 ms, which is more than two
     * minutes. Positions are then reported as negated window positions.
     */
    public boolean isDvr;
    /**
     * Set on the first ready state and never cleared in this class, so the itemLoaded script event
     * fires at most once per controller.
     */
    public boolean itemLoaded;
    public boolean autoStart;
    /**
     * Last HLS audio group id seen on the playing video format. The empty string means no group
     * was found, and null forces the next onTracksChanged to rebuild the audio list.
     */
    public String currentAudioGroupId = null;
    /**
     * Set when onReadyToPlay runs and cleared by drainPendingTasks.
     */
    public boolean isWaiting;
    /**
     * Consumed by fireSeekedEvent, which fires seeked only while this is set and clears it first,
     * so each pending seek is reported once.
     */
    public boolean seekPending;
    /**
     * Window length in milliseconds taken from the first timeline window and compared against
     * 120000 to decide DVR.
     */
    public long windowDuration;
    /**
     * Makes the SEEK_RANGE analytics event go out at most once between resets; reset clears it.
     */
    public boolean seekRangeSent;
    /**
     * Draining posts only one task and then clears the whole list, so the other queued tasks are
     * dropped.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Start position in milliseconds for the next prepareMedia call. -1 means no explicit start,
     * restart sets 0, and error recovery sets it from the tracked position.
     */
    public long startPositionMs = -1L;
    public PlaylistItem playlistItem;
    public int currentPlaylistIndex = 0;
    public float playbackRate = 1.0F;
    /**
     * -25000 marks an offset not yet derived: onTimelineChanged replaces it once for DVR streams,
     * and reset restores it.
     */
    public long liveOffset = -25000;
    /**
     * True until onReadyToPlay runs. The buffering state is sent to the script only while this
     * holds and autoStart is off.
     */
    public boolean firstLoad = true;
    public boolean muted = false;
    /**
     * Volume captured when muting, so that unmuting can restore it; it stays 1.0 until the first
     * mute.
     */
    public float savedVolume = 1.0F;
    public boolean autoPlayEnabled = true;
    /**
     * Counts decoder-related reload attempts in onPlayerError. Retries stop once it reaches 3, and
     * it returns to 0 whenever playback reaches the ready state with playWhenReady set.
     */
    public int errorRetryCount = 0;

    public ExoPlaybackController(@NonNull ResourceProvider resources, LifecycleEventDispatcher dispatcher,
                                 Handler handler, PlayerController playerController,
                                 PlayerStateTracker stateTracker, MediaTrackHolder mediaTrackHolder,
                                 PlayerTtffListener ttffTracker, MessageQueue messageQueue,
                                 ListenerRegistry listenerRegistry, ErrorStore errorStore,
                                 PlaylistItemJsonHelper jsonParser, EventBusHolder analyticsSink,
                                 @Nullable Boolean autoPlayEnabled, CaptionsNotifier captionsController,
                                 CaptionTextConverter captionConverter, EventBus captionEventBus,
                                 EventBus secondaryEventBus, @NonNull AdTimeTicker progressTimer,
                                 @NonNull JsBridgeHost jsBridgeHost, @NonNull ProtocolResolver protocolResolver,
                                 @NonNull Translator translator, @NonNull PlaylistModel analyticsDispatcher,
                                 CueDispatcher cueManager) {
        super(jsBridgeHost, protocolResolver);
        this.stateTracker = stateTracker;
        this.resources = resources;
        this.handler = handler;
        this.playerController = playerController;
        this.mediaTrackHolder = mediaTrackHolder;
        this.ttffTracker = ttffTracker;
        this.messageQueue = messageQueue;
        this.listenerRegistry = listenerRegistry;
        this.errorStore = errorStore;
        this.jsonParser = jsonParser;
        this.captionsController = captionsController;
        this.analyticsSink = analyticsSink;
        this.captionConverter = captionConverter;
        this.captionEventBus = captionEventBus;
        this.secondaryEventBus = secondaryEventBus;
        this.analyticsDispatcher = analyticsDispatcher;
        this.cueManager = cueManager;
        // A null autoPlayEnabled keeps the field's initial value of true.
        this.autoPlayEnabled = autoPlayEnabled != null ? autoPlayEnabled : this.autoPlayEnabled;
        this.progressTimer = progressTimer;
        // Registers for pause, resume and destroy, so the lifecycle dispatcher calls back into
        // this controller's observer methods.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // The ticker keeps a back-reference to this controller. Its tick callback is removed in
        // releaseSession, on completion and whenever playWhenReady turns false.
        progressTimer.player = this;
        this.translator = translator;
    }

    /**
     * Binds a new session. Queued player messages are cancelled and cleared before the queue is
     * pointed at the new session, so none of them runs against it. This controller, the queue and
     * a fresh MetadataEventHandler are then registered on the session's event forwarder. The
     * holder must be a non-null PlaybackSession, because the forwarder registrations dereference
     * it directly. New caption and track managers are then built around the session.
     */
    @Override
    public final void attachPlayback(BasePlayerHolder holder) {
        this.playback = (PlaybackSession) holder;
        MessageQueue queue = this.messageQueue;
        if (holder != null) {
            PlaybackSession attached = (PlaybackSession) holder;
            ArrayList messages = queue.messages;
            for (PlayerMessage message : (ArrayList<PlayerMessage>) messages) {
                message.cancel();
            }

            messages.clear();
            queue.session = attached;
        }

        PlaybackSession current = this.playback;
        this.sessionListener = new MetadataEventHandler(current, this.jsBridgeHost,
                                                        this.listenerRegistry, this.analyticsSink,
                                                        this.playerId, this.player,
                                                        this.cueManager);
        current.eventForwarder.playbackListeners.add(this);
        this.playback.eventForwarder.timelineListeners.add(this);
        this.playback.eventForwarder.timelineListeners.add(queue);
        this.playback.eventForwarder.cueListeners.add(this);
        PlayerEventForwarder forwarder = this.playback.eventForwarder;
        forwarder.metaListener = this.sessionListener;
        forwarder.playbackListeners.add(this.sessionListener);
        this.playback.eventForwarder.speedListeners.add(this);
        // The previous selector's label is carried over. With selectedIndex 2 in a list of 3
        // captions, that caption's label seeds the new selector; an index of -1 or 3, a null label
        // or no previous selector all yield the localized off label.
        String offLabel = this.resources.context.getString(LicenseStrings.jwplayer_off);
        CaptionSelector previous = this.captionManager;
        String label;
        if (previous != null) {
            ArrayList captions = previous.captions;
            int selected = previous.selectedIndex;
            if (selected >= 0 && selected < captions.size()) {
                label = ((Caption) captions.get(selected)).getLabel();
                if (label == null) {
                    label = offLabel;
                }
            } else {
                label = offLabel;
            }
        } else {
            label = offLabel;
        }

        CaptionSelector oldSelector = this.captionManager;
        // Tells the old selector's listener that caption index 0 is active before the selector is
        // replaced; index 0 is where the track setup puts the off entry.
        if (oldSelector != null && oldSelector.selectedIndex > 0) {
            oldSelector.listener.notifyCaptionsChanged(0);
        }

        this.captionManager = new CaptionSelector(this.resources, this.playback, this.errorStore,
                                                  this.captionsController, label);
        MediaTrackManager manager = this.trackManager = new MediaTrackManager(this.playback,
                this.jsBridgeHost, this.playerId, this.captionManager, this.resources, this.handler);
        MediaTrackHolder trackHolder = this.mediaTrackHolder;
        // The holder may be null. When it is present, it is pointed at the new track manager.
        if (trackHolder != null) {
            trackHolder.trackManager = manager;
        }

        // Re-applies the tracked mute state. setMuted needs playback to be set, which is why this
        // runs after the session is attached.
        this.setMuted(this.stateTracker.muted);
        PlayerEventBridge bridge = (PlayerEventBridge) this.jsBridgeHost;
        // Every bridge call in this class passes its arguments already wrapped in single quotes,
        // and the player id here follows the same pattern.
        String quotedId = "'" + this.playerId + "'";
        ((ScriptExecutor) bridge.bridge).fireEvent("'startTimers'", quotedId);
    }

    /**
     * A null parameter set resets the speed to 1.0 through setPlaybackRate, which applies new
     * parameters to ExoPlayer and fires nothing itself. Otherwise the value read from the
     * parameters is stored as playbackRate, so a later loadItem reuses it, and is reported to the
     * script as playbackRateChanged.
     */
    @Override
    public final synchronized void onPlaybackParametersChanged(@Nullable PlaybackParameters parameters) {
        if (parameters == null) {
            this.setPlaybackRate(1.0F);
            return;
        }

        float rate = this.playbackRate = parameters.a;
        PlayerEventBridge bridge = (PlayerEventBridge) this.jsBridgeHost;
        String quotedId = "'" + this.playerId + "'";
        ((ScriptExecutor) bridge.bridge).fireEventWithValue("'playbackRateChanged'", quotedId,
                                                            String.valueOf(rate));
    }

    /**
     * Same effect as releaseSession: a full reset plus stopping the AdTimeTicker's pending tick.
     */
    @Override
    public final void release() {
        this.releaseSession();
    }

    @Override
    public final void onCleared() {
    }

    /**
     * The PlayerController doubles as the LifecycleListener returned for media loading.
     */
    @Override
    public final LifecycleListener getMediaLoader() {
        return this.playerController;
    }

    /**
     * Swaps the video output to a placeholder surface and asks the view manager to restore from
     * it. Nothing happens while the static PlayerController.active flag is set or when the view
     * manager has no session. The type-0 selection index is saved on the view manager first.
     */
    @Override
    public final void restorePlaceholderSurface() {
        PlayerController controller = this.playerController;
        if (PlayerController.active) {
            return;
        }

        VideoViewManager viewManager = controller.videoViewManager;
        PlaybackSession session = viewManager.session;
        if (session != null) {
            viewManager.placeholderActive = true;
            viewManager.savedTrackIndex = session.getSelectedIndex(0);
            viewManager.session.setVideoSurface(PlaceholderSurface.newInstance(viewManager.appContext, false));
            viewManager.restoreSurface();
        }
    }

    /**
     * Non-DVR live streams report a fixed -1000. DVR streams report the window position negated,
     * so 30000 becomes -30000. Everything else reports the window position, and the result is 0
     * with no session.
     */
    @Override
    public final synchronized long getPositionMs() {
        PlaybackSession session = this.playback;
        long position = 0L;
        if (session != null) {
            if (this.isLive && !this.isDvr) {
                position = -1000L;
            } else if (this.isDvr) {
                position = session.getWindowPosition() * -1L;
            } else {
                position = session.getWindowPosition();
            }
        }
        return position;
    }

    /**
     * VOD returns ExoPlayer's current position, and live returns liveOffset. DVR with a positive
     * liveOffset adds that offset to getPositionMs: window position 40000 with offset 90000 gives
     * -40000 + 90000 = 50000. While liveOffset still holds the marker, a live stream returns
     * -25000.
     */
    @Override
    public final synchronized long getContentPosition() {
        PlaybackSession session = this.playback;
        if (session == null) {
            return 0L;
        }
        double position = !this.isDvr && !this.isLive
                ? session.exoPlayer.getCurrentPosition() : this.liveOffset;
        return (long) (this.isDvr && this.liveOffset > 0L ? this.getPositionMs() + this.liveOffset : position);
    }

    /**
     * Raw ExoPlayer position regardless of live or DVR state; 0 without a session.
     */
    @Override
    public final synchronized long getPlayerPosition() {
        PlaybackSession session = this.playback;
        return session != null ? session.exoPlayer.getCurrentPosition() : 0L;
    }

    /**
     * Prepares state for the next loadItem without touching the player. It clears the audio group,
     * resolves the media URL and caption files, converts the start time and parses the item JSON.
     * Cue dispatching is marked ready only when autoStart is requested and the configured playlist
     * index equals currentPlaylistIndex. A JSON parse failure is printed and leaves playlistItem
     * null, and captionTracks then keeps its previous value.
     */
    @Override
    public final void loadMedia(String url, String mediaId, String itemJson, float startSeconds,
                                boolean autoStart, float rate) {
        super.loadMedia(url, mediaId, itemJson, startSeconds, autoStart, rate);
        this.currentAudioGroupId = null;
        int playlistIndex;
        if (this.player.getConfig() != null) {
            playlistIndex = this.player.getConfig().getPlaylistIndex().intValue();
        } else {
            playlistIndex = 0;
        }

        boolean sameIndex = this.currentPlaylistIndex == playlistIndex;
        this.cueManager.ready = autoStart && sameIndex;
        ProtocolResolver resolver = this.protocolResolver;
        this.mediaUrl = resolver.resolveUrl(url);
        this.playbackRate = rate;
        // A start of -1 seconds stays the -1 no-start marker; any other value is scaled to
        // milliseconds, so 12.5 s becomes 12500.
        this.startPositionMs = startSeconds != -1.0F ? (int) (startSeconds * 1000.0F) : -1L;
        this.playlistItem = null;

        try {
            this.playlistItem = this.jsonParser.parseJson(itemJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (this.playlistItem != null) {
            ArrayList tracks = new ArrayList();
            for (Caption caption : this.playlistItem.getTracks()) {
                if (caption.getKind() == CaptionType.CAPTIONS) {
                    tracks.add(new Caption.Builder(caption).file(resolver
                                                              .resolveUrl(caption.getFile())).build());
                }
            }

            this.captionTracks = tracks;
        }

        // autoStart is written under the instance lock to pair with the synchronized isAutoStart
        // reader.
        synchronized (this) {
            this.autoStart = autoStart;
        }
    }

    /**
     * Converts seconds to a millisecond target, using getPositionMs as the reference. Outside DVR,
     * a negative target counts back from the reference and a positive one is capped at it: with
     * reference 60000, -10 s gives 50000 and 90 s gives 60000. In DVR the reference is negative,
     * so its absolute value is used: with reference -300000, -30 s gives 270000, and a
     * non-negative target is returned unchanged.
     */
    public final long getSeekTarget(float seconds) {
        long target = (long) (seconds * 1000.0F);
        long duration = this.getPositionMs();
        if (this.isDvr) {
            if (target < 0L) {
                return Math.abs(duration) + target;
            }

            return target;
        }

        if (target < 0L) {
            return duration + target;
        }

        return Math.min(target, duration);
    }

    /**
     * Sends LOADING to the script and registers this controller as a PlayerController listener. It
     * then asks the controller to prepare the current URL, item, rate, caption tracks and start
     * position. In this class atLiveEdge is true only on the behind-live-window recovery path.
     */
    public final void loadItem(boolean atLiveEdge) {
        String url = this.mediaUrl;
        int index = this.itemIndex;
        long startPosition = this.startPositionMs;
        String id = this.playerId;
        ((PlayerEventBridge) this.jsBridgeHost).sendState(id, PlayerStatus.LOADING);
        PlayerController controller = this.playerController;
        controller.listeners.add(this);
        controller.prepareMedia(url, atLiveEdge, startPosition, true, index, this.playlistItem, this.playbackRate,
                                this.captionTracks, this.isAutoStart());
    }

    /**
     * Clears the live, DVR, window and seek-range state and restores the liveOffset marker. It
     * then releases the player and undoes this controller's forwarder registrations before
     * dropping the session. Without a session, only the flags and the player are reset.
     */
    public final void reset(boolean releaseFully) {
        this.isDvr = false;
        this.isLive = false;
        this.windowDuration = 0L;
        this.liveOffset = -25000L;
        this.seekRangeSent = false;
        PlayerController controller = this.playerController;
        controller.releasePlayer(releaseFully);
        controller.listeners.remove(this);
        PlaybackSession session = this.playback;
        if (session != null) {
            session.eventForwarder.speedListeners.remove(this);
            this.playback.eventForwarder.playbackListeners.remove(this);
            this.playback.eventForwarder.cueListeners.remove(this);
            PlayerEventForwarder forwarder = this.playback.eventForwarder;
            forwarder.playbackListeners.remove(this.sessionListener);
            this.playback.eventForwarder.timelineListeners.remove(this);
            this.playback.eventForwarder.metaListener = null;
            this.playback = null;
        }

        this.currentAudioGroupId = null;
    }

    /**
     * A full reset plus removal of the ticker's pending tick callback, so no further time updates
     * follow the release.
     */
    public final void releaseSession() {
        this.reset(true);
        AdTimeTicker ticker = this.progressTimer;
        ticker.handler.removeCallbacks(ticker.tickRunnable);
    }

    @Override
    public final void onPlayerInitialized(JWPlayer player) {
        this.player = (JWPlayerImpl) player;
    }

    /**
     * Returns ExoPlayer's buffered percentage, or 0 with no session.
     */
    public final int getBufferedPercent() {
        PlaybackSession session = this.playback;
        int percent = 0;
        if (session != null) {
            percent = session.exoPlayer.getBufferedPercentage();
        }

        return percent;
    }

    /**
     * True only when track type 1 has entries while types 0 and 2 are both empty; false without a
     * session.
     */
    public final boolean isVideoOnly() {
        PlaybackSession session = this.playback;
        if (session != null) {
            ArrayList audioTracks = session.getTracks(1);
            ArrayList videoTracks = this.playback.getTracks(0);
            ArrayList textTracks = this.playback.getTracks(2);
            if (!audioTracks.isEmpty() && videoTracks.isEmpty() && textTracks.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when track type 1 has entries and type 0 has none, regardless of type 2; false without
     * a session.
     */
    public final boolean hasNoAudioTrack() {
        PlaybackSession session = this.playback;
        if (session != null) {
            ArrayList audioTracks = session.getTracks(1);
            ArrayList videoTracks = this.playback.getTracks(0);
            if (!audioTracks.isEmpty() && videoTracks.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public final synchronized boolean isAutoStart() {
        return this.autoStart;
    }

    /**
     * Delegates to the track manager with track type 2; the call is ignored until attachPlayback
     * has created the manager.
     */
    @Override
    public final void setSubtitlesTrack(int index) {
        MediaTrackManager manager = this.trackManager;
        if (manager != null) {
            manager.selectTrack(2, index);
        }
    }

    /**
     * Reports the content position in seconds, so 45500 ms is sent as 45.5.
     */
    public final void fireSeekedEvent() {
        if (this.seekPending) {
            this.seekPending = false;
            double position = this.getContentPosition() / 1000.0;
            PlayerEventBridge bridge = (PlayerEventBridge) this.jsBridgeHost;
            String quotedId = "'" + this.playerId + "'";
            ((ScriptExecutor) bridge.bridge).fireEventWithValue("'seeked'", quotedId, String.valueOf(position));
        }
    }

    /**
     * With no session attached this does nothing, and the flag is not recorded either;
     * attachPlayback re-applies stateTracker.muted later. Muting stores the current volume and
     * sets it to 0, and unmuting restores the stored volume.
     */
    public final void setMuted(boolean mute) {
        PlaybackSession session = this.playback;
        if (session == null) {
            return;
        }

        this.muted = mute;
        ExoPlayer exoPlayer = session.exoPlayer;
        if (mute) {
            this.savedVolume = exoPlayer.getVolume();
            this.playback.exoPlayer.setVolume(0.0F);
            return;
        }

        exoPlayer.setVolume(this.savedVolume);
    }

    /**
     * Applies only while a session exists. playbackRate itself is updated in
     * onPlaybackParametersChanged, not here.
     */
    public final void setPlaybackRate(float rate) {
        PlaybackSession session = this.playback;
        if (session != null) {
            session.exoPlayer.setPlaybackParameters(new PlaybackParameters(rate));
        }
    }

    /**
     * A full reset followed by a 0 ms start, so the next loadItem begins at the start.
     */
    public final void restart() {
        this.reset(true);
        this.startPositionMs = 0L;
    }

    /**
     * Converts the cues once and posts a separate CaptionTextEvent carrying the same text list to
     * each of the two caption buses.
     */
    @Override
    public final void onCaptionCues(CaptionCues captionCues) {
        List<CaptionText> texts = this.captionConverter.convertCues(captionCues.cues);
        CaptionTextEvent event = new CaptionTextEvent(this.player, texts);
        this.captionEventBus.post(CaptionEventType.CAPTION_TEXT, event);
        CaptionTextEvent secondaryEvent = new CaptionTextEvent(this.player, texts);
        this.secondaryEventBus.post(CaptionEventType.CAPTION_TEXT, secondaryEvent);
    }

    /**
     * Reads only the first window, and only when its m value converted with usToMs is set. From
     * it, the method derives windowDuration, the seek range, live status from the manifest type,
     * DVR status and the initial live offset. The seekable range goes to the script, and the
     * SEEK_RANGE analytics event is posted, only when autoStart is off. The analytics event also
     * goes out at most once per reset.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (!timeline.isEmpty()) {
            Timeline.Window window = new Timeline.Window();
            boolean dvr = false;
            timeline.getWindow(0, window);
            // -9223372036854775807L marks an unset time
            if (MediaTypeUtil.usToMs(window.m) > -9223372036854775807L) {
                this.windowDuration = MediaTypeUtil.usToMs(window.l);
                // The second value comes from l when a() returns true and from m otherwise, and
                // the third always comes from l. Each is converted by usToMs and then divided by
                // 1000, so 95000 becomes 95.
                this.seekRange = new SeekRange(0L,
                        (window.a() ? MediaTypeUtil.usToMs(window.l) : MediaTypeUtil.usToMs(window.m)) / 1000L,
                        MediaTypeUtil.usToMs(window.l) / 1000L);
                if (!this.isAutoStart()) {
                    double start = this.seekRange.getStart();
                    double end = this.seekRange.getEnd();
                    ((PlayerEventBridge) this.jsBridgeHost).sendSeekableRange(this.playerId, start, end);
                }

                boolean live;
                if (manifest instanceof HlsManifest) {
                    if (!((HlsManifest) manifest).mediaPlaylist.hasEndTag) {
                        live = true;
                    } else {
                        live = false;
                    }
                } else if (manifest instanceof DashManifest) {
                    live = ((DashManifest) manifest).dynamic;
                } else {
                    live = false;
                }

                this.isLive = live;
                // A live window of 180000 ms becomes DVR, while a 60000 ms window stays plain
                // live.
                if (live && this.windowDuration > 120000L) {
                    dvr = true;
                }

                this.isDvr = dvr;
                // Only the first DVR timeline replaces the marker. Later timelines keep the
                // derived offset until reset restores -25000.
                if (dvr && this.liveOffset == -25000L) {
                    this.liveOffset = this.seekRange.getDefaultLivePosition() * 1000L;
                }

                if (!this.seekRangeSent && !this.isAutoStart()) {
                    this.seekRangeSent = true;
                    AnalyticsEvent event = new AnalyticsEvent(this.player, this.seekRange);
                    this.analyticsDispatcher.post(AnalyticsEventType.SEEK_RANGE, event);
                }
            }
        }
    }

    /**
     * Marks the first load as done, so later buffering states are no longer reported, and sets
     * isWaiting until drainPendingTasks runs.
     */
    @Override
    public final void onReadyToPlay() {
        this.firstLoad = false;
        this.isWaiting = true;
    }

    /**
     * Handles errors in three stages. First, while fewer than three retries have been made,
     * certain decoder failures cause a reset and a reload from the tracked position. Second, a
     * source error caused by BehindLiveWindowException reloads at the live edge. Anything else is
     * mapped to a code and key, stored in the error log and fired to the script as an error event.
     */
    @Override
    public final void onPlayerError(Exception error) {
        error.printStackTrace();
        boolean behindLiveWindow = false;
        // decoder failures are retried a few times from the last known position
        if (this.errorRetryCount < 3) {
            boolean isPlaybackException = error instanceof ExoPlaybackException;
            boolean secureDecoderRequired = false;
            // Type 1 pairs with getRendererException. Only the first
            // DecoderInitializationException in that cause chain is inspected, and a retry follows
            // only when it requires a secure decoder.
            if (isPlaybackException && ((ExoPlaybackException) error).type == 1) {
                for (Throwable cause = ((ExoPlaybackException) error).getRendererException();
                     cause != null; cause = cause.getCause()) {
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        secureDecoderRequired =
                                ((MediaCodecRenderer.DecoderInitializationException) cause).secureDecoderRequired;
                        break;
                    }
                }
            }

            boolean retry = secureDecoderRequired;
            // Type 2 pairs with getUnexpectedException, and any MediaCodec.CodecException in that
            // cause chain also qualifies for a retry.
            if (!secureDecoderRequired && isPlaybackException && ((ExoPlaybackException) error).type == 2) {
                for (Throwable cause = ((ExoPlaybackException) error).getUnexpectedException();
                     cause != null; cause = cause.getCause()) {
                    if (cause instanceof MediaCodec.CodecException) {
                        retry = true;
                        break;
                    }
                }
            }

            if (retry) {
                ++this.errorRetryCount;
                // The position is cast to long before the multiplication, so a tracked 12.7 s
                // restarts at 12000 ms.
                double position = this.stateTracker.position;
                this.reset(true);
                this.startPositionMs = (long) position * 1000L;
                this.loadItem(false);
                return;
            }
        }

        // This check runs even after retries are exhausted. A type-0 error with
        // BehindLiveWindowException in its source chain is therefore reloaded at the live edge,
        // never reported.
        if (error instanceof ExoPlaybackException && ((ExoPlaybackException) error).type == 0) {
            for (Throwable cause = ((ExoPlaybackException) error).getSourceException();
                 cause != null; cause = cause.getCause()) {
                if (cause instanceof BehindLiveWindowException) {
                    behindLiveWindow = true;
                    break;
                }
            }
        }

        if (behindLiveWindow) {
            PlaybackSession session = this.playback;
            // Re-applies the session's stored video surface to the player before tearing the
            // session down.
            session.exoPlayer.setVideoSurface(session.videoSurface);
            this.reset(true);
            this.loadItem(true);
            return;
        }

        // This default stands when the root cause's class has no entry in ExceptionCodeMap or maps
        // to a case not listed below.
        WindowCompatApi29Helper errorInfo = new WindowCompatApi29Helper(270100, ExceptionKey.technicalError);
        Throwable rootCause;
        // unwrap ExoPlaybackException layers
        for (rootCause = error; rootCause.getCause() != null && rootCause instanceof
                ExoPlaybackException; rootCause = rootCause.getCause()) {
        }

        // The lookup uses the runtime class of the root cause found by the unwrapping loop above.
        ExceptionType type = (ExceptionType) ExceptionCodeMap.errorCodes.get(rootCause.getClass());
        if (type != null) {
            switch (type) {
                case HttpDataSourceException:
                    errorInfo = new WindowCompatApi29Helper(271000, ExceptionKey.technicalError);
                    break;
                case HttpInvalidResponseCodeException:
                    // Adds the HTTP response code to 271000, so a 404 response yields 271404.
                    errorInfo = new WindowCompatApi29Helper(((ResponseCodeException) rootCause).responseCode + 271000,
                                                            ExceptionKey.technicalError);
                    break;
                case ClearTextNotPermitted:
                    errorInfo = new WindowCompatApi29Helper(271010, ExceptionKey.technicalError);
                    break;
                case InvalidContentTypeException:
                    errorInfo = new WindowCompatApi29Helper(271020, ExceptionKey.technicalError);
                    break;
                case AssetDataSourceException:
                    errorInfo = new WindowCompatApi29Helper(271710, ExceptionKey.technicalError);
                    break;
                case ContentDataSourceException:
                    errorInfo = new WindowCompatApi29Helper(271720, ExceptionKey.technicalError);
                    break;
                case FileDataSourceException:
                    errorInfo = new WindowCompatApi29Helper(271730, ExceptionKey.technicalError);
                    break;
                case RawResourceDataSourceException:
                    errorInfo = new WindowCompatApi29Helper(271740, ExceptionKey.technicalError);
                    break;
                case DecoderInitializationException:
                    // A null codecInfo selects 272002 with the cantPlayVideo key; otherwise the
                    // code is 272001 with technicalError.
                    if (((MediaCodecRenderer.DecoderInitializationException) rootCause).codecInfo == null) {
                        errorInfo = new WindowCompatApi29Helper(272002, ExceptionKey.cantPlayVideo);
                    } else {
                        errorInfo = new WindowCompatApi29Helper(272001, ExceptionKey.technicalError);
                    }
                    break;
                case DecoderQueryException:
                    errorInfo = new WindowCompatApi29Helper(272003, ExceptionKey.technicalError);
                    break;
                case AudioDecoderException:
                    errorInfo = new WindowCompatApi29Helper(274100, ExceptionKey.technicalError);
                    break;
                case DrmCryptoException:
                    errorInfo = new WindowCompatApi29Helper(276005, ExceptionKey.protectedContent);
                    break;
                case DrmMissingSchemeDataException:
                    errorInfo = new WindowCompatApi29Helper(276001, ExceptionKey.protectedContent);
                    break;
                case DrmSessionException:
                    errorInfo = new WindowCompatApi29Helper(276002, ExceptionKey.protectedContent);
                    break;
                case DrmKeysExpiredException:
                    errorInfo = new WindowCompatApi29Helper(276003, ExceptionKey.protectedContent);
                    break;
                case UnsupportedDrmException:
                    errorInfo = new WindowCompatApi29Helper(276004, ExceptionKey.protectedContent);
                    break;
                case AudioProcessorUnhandledFormatException:
                    errorInfo = new WindowCompatApi29Helper(274101, ExceptionKey.technicalError);
                    break;
                case AudioSinkConfigurationException:
                    errorInfo = new WindowCompatApi29Helper(274102, ExceptionKey.technicalError);
                    break;
                case AudioSinkInitializationException:
                    errorInfo = new WindowCompatApi29Helper(274103, ExceptionKey.technicalError);
                    break;
                case AudioSinkWriteException:
                    errorInfo = new WindowCompatApi29Helper(274104, ExceptionKey.technicalError);
                    break;
                case InvalidAudioTrackTimestampException:
                    errorInfo = new WindowCompatApi29Helper(274105, ExceptionKey.technicalError);
                    break;
                case IllegalSeekPositionException:
                    errorInfo = new WindowCompatApi29Helper(270101, ExceptionKey.technicalError);
                    break;
                case IllegalArgumentException:
                    errorInfo = new WindowCompatApi29Helper(270000, ExceptionKey.technicalError);
                    break;
                case IOException:
                    errorInfo = new WindowCompatApi29Helper(270001, ExceptionKey.technicalError);
                    break;
                case ExoPlaybackException:
                    errorInfo = new WindowCompatApi29Helper(270100, ExceptionKey.technicalError);
                    break;
                case SsMissingFieldException:
                    errorInfo = new WindowCompatApi29Helper(274300, ExceptionKey.technicalError);
                    break;
                case SubtitleDecoderException:
                    errorInfo = new WindowCompatApi29Helper(373100, ExceptionKey.technicalError);
                    break;
                case HlsSampleQueueMappingException:
                    errorInfo = new WindowCompatApi29Helper(274200, ExceptionKey.technicalError);
                    break;
                case HlsPlaylistResetException:
                    errorInfo = new WindowCompatApi29Helper(274201, ExceptionKey.technicalError);
                    break;
                case HlsPlaylistStuckException:
                    errorInfo = new WindowCompatApi29Helper(274202, ExceptionKey.liveStreamDown);
                    break;
                case DashManifestStaleException:
                    errorInfo = new WindowCompatApi29Helper(274600, ExceptionKey.liveStreamDown);
                    break;
                // This case is reached only when the exception was not found through a type-0
                // source chain, since that case reloads earlier.
                case BehindLiveWindowException:
                    errorInfo = new WindowCompatApi29Helper(274000, ExceptionKey.badConnection);
                    break;
                case UnrecognizedInputFormatException:
                    errorInfo = new WindowCompatApi29Helper(274002, ExceptionKey.cantPlayVideo);
                    break;
                case ParserException:
                    errorInfo = new WindowCompatApi29Helper(270102, ExceptionKey.technicalError);
                    break;
                default:
                    break;
            }
        }

        String id = this.playerId;
        ErrorLog log = this.errorStore.log;
        // Stores the original error, not the unwrapped root, under the next free index, and that
        // index is sent with the event.
        log.errors.put(log.nextIndex, error);
        int errorIndex = log.nextIndex++;
        PlayerEventBridge bridge = (PlayerEventBridge) this.jsBridgeHost;
        String quotedId = "'" + id + "'";
        String quotedKey = android.support.v4.media.a_2.j("'", ((ExceptionKey) errorInfo.key).name(), "'");
        String code = String.valueOf(errorInfo.code);
        String quotedIndex = android.support.v4.media.a_2.j("'", String.valueOf(errorIndex), "'");
        ((ScriptExecutor) bridge.bridge).fireEventWithThreeValues("'error'", quotedId, quotedKey, code,
                                                                  quotedIndex);
        // The original exception is also passed to the reporter held by ttffTracker.
        this.ttffTracker.tracker.reportException(error);
    }

    /**
     * Runs two passes per track change. The first finds the first HLS variant audio group id on
     * the playing video format; when it differs from the last one seen, the audio track list is
     * rebuilt and filtered to that group. The second looks for the type-0 track that matches the
     * playing format. If that index differs from the stored videoTrackIndex, it is stored and an
     * AUTO visual quality change is reported.
     */
    @Override
    public final void onTracksChanged(b1_2 change) {
        PlaybackSession session = this.playback;
        if (session != null) {
            ArrayList videoTracks = session.getTracks(0);
            int currentIndex = session.videoTrackIndex;
            Format videoFormat = session.exoPlayer.getVideoFormat();
            String audioGroupId = "";
            // The labelled break stops at the first variant with a non-null group id. With no
            // video format, no metadata or no such variant, the id stays empty.
            findGroup:
            if (videoFormat != null) {
                Metadata metadata = videoFormat.k;
                if (metadata != null) {
                    Metadata.Entry[] entries = metadata.b;
                    if (entries.length > 0) {
                        for (Metadata.Entry entry : entries) {
                            if (entry instanceof HlsTrackMetadataEntry) {
                                for (HlsTrackMetadataEntry.VariantInfo variant
                                        : ((HlsTrackMetadataEntry) entry).variantInfos) {
                                    if (variant.audioGroupId != null) {
                                        audioGroupId = variant.audioGroupId;
                                        break findGroup;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!audioGroupId.equals(this.currentAudioGroupId)) {
                this.currentAudioGroupId = audioGroupId;
                MediaTrackManager manager = this.trackManager;
                ArrayList audioTracks = manager.playerAdapter.getTracks(1);
                manager.retryCount = 0;
                // An empty group id with audio tracks present passes the whole list through;
                // otherwise the tracks are filtered.
                if (audioGroupId.isEmpty() && audioTracks.size() > 0) {
                    manager.updateAudioTracks(audioTracks);
                } else {
                    ArrayList matching = new ArrayList();
                    // Filtering rule: a track with metadata entries is kept when any
                    // HlsTrackMetadataEntry carries the matching groupId, and a track with null
                    // metadata is always kept. A track whose metadata has zero entries is dropped.
                    // With group "aac", tracks tagged "aac" and "ec3" plus one with null metadata
                    // keep the first and the last.
                    for (Format format : (ArrayList<Format>) audioTracks) {
                        Metadata metadata = format.k;
                        if (metadata != null && metadata.b.length > 0) {
                            for (int i = 0; i < format.k.b.length; ++i) {
                                Metadata.Entry entry = format.k.b[i];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    String groupId = ((HlsTrackMetadataEntry) entry).groupId;
                                    if (groupId != null && groupId.equals(audioGroupId)) {
                                        matching.add(format);
                                    }
                                }
                            }
                            continue;
                        }

                        if (metadata == null) {
                            matching.add(format);
                        }
                    }

                    manager.updateAudioTracks(matching);
                }
            }

            // A track matches when its t and s equal the playing format's and their g values
            // agree, each falling back to h when g is not positive. Only a match at a different
            // index is acted on, and the first such match ends the method whether or not a quality
            // level is found.
            for (int i = 0; i < videoTracks.size(); ++i) {
                Format format = (Format) videoTracks.get(i);
                boolean changed = currentIndex != i;
                if (videoFormat != null && format.t == videoFormat.t && format.s == videoFormat.s) {
                    int bitrate = format.g;
                    if (bitrate <= 0) {
                        bitrate = format.h;
                    }

                    int currentBitrate = videoFormat.g;
                    if (currentBitrate <= 0) {
                        currentBitrate = videoFormat.h;
                    }

                    if (bitrate == currentBitrate && changed) {
                        session.videoTrackIndex = i;
                        QualityLevel level = this.trackManager.findQualityLevel(videoFormat);
                        if (level != null) {
                            MediaTrackManager manager = this.trackManager;
                            String reason = VisualQualityEvent.Reason.AUTO.name();
                            ((PlayerEventBridge) manager.jsBridge)
                                    .sendVisualQuality(manager.instanceId, true, level, reason);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Selects the first caption whose label occurs inside the locale's display name, as the label
     * English does inside English (United States). When none matches, only a warning is logged.
     * Before attachPlayback, nothing happens.
     */
    @Override
    public final void onLocaleChanged(Locale locale) {
        MediaTrackManager manager = this.trackManager;
        if (manager != null) {
            CaptionSelector selector = manager.textTrackSelector;
            String displayName = locale.getDisplayName();

            for (int i = 0; i < selector.captions.size(); ++i) {
                if (displayName.contains(((Caption) selector.captions.get(i)).getLabel())) {
                    selector.selectCaption(i);
                    return;
                }
            }

            Log.w("JWPlayer", "Caption specified: " + locale + " (" + displayName
                    + ") is not listed in the current captions track");
        }
    }

    /**
     * Clears isWaiting and posts the single task picked by QueryBuilder.elementFromEnd(1, tasks)
     * to the handler, then discards every queued task.
     */
    @Override
    public final void drainPendingTasks() {
        this.isWaiting = false;
        ArrayList tasks = this.pendingTasks;
        if (!tasks.isEmpty()) {
            Runnable task = (Runnable) QueryBuilder.elementFromEnd(1, tasks);
            this.handler.post(task);
            tasks.clear();
        }
    }

    /**
     * playbackState follows ExoPlayer's numbering: 2 is buffering, 3 is ready and 4 is ended. The
     * AdTimeTicker stops when playWhenReady is false. It is started only when the session's own
     * player reports play-when-ready in the ready state, read from the player rather than from the
     * arguments.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlaybackSession session = this.playback;
        // Without a session the state defaults to 1, so the ticker is not started.
        int state = session == null ? 1 : session.exoPlayer.getPlaybackState();
        AdTimeTicker ticker = this.progressTimer;
        if (!playWhenReady) {
            ticker.handler.removeCallbacks(ticker.tickRunnable);
        }

        if (session != null && session.exoPlayer.getPlayWhenReady() && state == 3) {
            ticker.dispatchTime();
        }

        JsBridgeHost host = this.jsBridgeHost;
        CueDispatcher cues = this.cueManager;
        // Ready: fires any pending seeked event and reports PAUSED when the tracker shows paused
        // or buffering and playback is not requested. itemLoaded is sent the first time only.
        if (playbackState == 3) {
            this.fireSeekedEvent();
            PlayerState playerState = this.stateTracker.state;
            if ((playerState == PlayerState.PAUSED || playerState == PlayerState.BUFFERING) && !playWhenReady) {
                ((PlayerEventBridge) host).sendState(this.playerId, PlayerStatus.PAUSED);
            }

            String id = this.playerId;
            if (!this.itemLoaded) {
                this.itemLoaded = true;
                PlayerEventBridge bridge = (PlayerEventBridge) host;
                ((ScriptExecutor) bridge.bridge).fireEvent("'itemLoaded'", "'" + id + "'");
            }

            // Actual play start: the retry count is reset and cues buffered before readiness are
            // dispatched in order and then cleared. The first-frame metric and the initial track
            // setup each run once.
            if (playWhenReady) {
                this.errorRetryCount = 0;
                cues.ready = true;
                for (MetadataCue cue : (ArrayList<MetadataCue>) cues.pendingCues) {
                    cues.dispatch(cue);
                }

                cues.pendingCues.clear();
                PlayerTtffListener ttff = this.ttffTracker;
                // Runs only while pending is false and sets it afterwards. sff is the raw-ttff
                // duration minus the exclusion's duration plus its offset: raw 1800 ms with an
                // exclusion of 500 ms at offset 100 ms gives 1200. The id is added unless the ss
                // flag is true or trackingId is empty.
                if (!ttff.pending) {
                    TtffReporter reporter = ttff.tracker;
                    reporter.stopTimer("raw-ttff");
                    HashMap timers = reporter.timers;
                    TimedMetric rawTtff = (TimedMetric) timers.get("raw-ttff");
                    TimedMetric adExclusion = (TimedMetric) timers.get("ima-ttff-exclusion");
                    long excluded = adExclusion != null ? adExclusion.durationMs + adExclusion.offsetMs : 0L;
                    SystemClock.elapsedRealtime();
                    HashMap params = new HashMap<>();
                    params.put("sff", Long.toString((rawTtff != null ? rawTtff.durationMs : 0L) - excluded));
                    HashMap flags = reporter.flags;
                    if ((flags.get("ss") == null || !(Boolean) flags.get("ss"))
                            && !TextUtils.isEmpty(reporter.trackingId)) {
                        params.put("id", reporter.trackingId);
                    }
                    ttff.pending = true;
                }

                // The manager adopts the current session as its adapter on every play start. The
                // one-time setup below runs once per manager, and only when type 0 or type 1 has
                // tracks; otherwise it is attempted again on a later ready state.
                MediaTrackManager manager = this.trackManager;
                PlaybackSession current = this.playback;
                manager.playerAdapter = current;
                if (!manager.initialized) {
                    ArrayList videoTracks = current.getTracks(0);
                    ArrayList audioTracks = current.getTracks(1);
                    ArrayList textTracks = current.getTracks(2);
                    if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                        boolean noVideo = videoTracks.isEmpty();
                        JsBridgeHost trackBridge = manager.jsBridge;
                        String instanceId = manager.instanceId;
                        initialQuality:
                        {
                            if (!noVideo) {
                                ArrayList levels = new ArrayList();
                                // An auto entry with the manager's auto label is added only when
                                // there is more than one type-0 track to choose between.
                                if (videoTracks.size() > 1) {
                                    levels.add(new QualityLevel.Builder().label(manager.autoLabel).build());
                                }

                                for (int i = 0; i < videoTracks.size(); ++i) {
                                    Format format = (Format) videoTracks.get(i);
                                    // Formats with bit 0x4000 set in f are left out of the quality
                                    // list. Each kept level records its original list position.
                                    if ((format.f & 0x4000) == 0) {
                                        int bitrate = format.g;
                                        if (bitrate <= 0) {
                                            bitrate = format.h;
                                        }

                                        levels.add(new QualityLevel.Builder()
                                                           .width(format.s)
                                                           .height(format.t)
                                                           .bitrate(bitrate)
                                                           .playlistPosition(i)
                                                           .build());
                                    }
                                }

                                // Sorting and then reversing leaves the levels in the reverse of
                                // QualityLevel's natural order. trackIndex is then rewritten to
                                // each level's position in that final list, separate from
                                // playlistPosition.
                                Collections.sort(levels);
                                Collections.reverse(levels);
                                LinkedList<QualityLevel> qualityLevels = manager.qualityLevels;
                                qualityLevels.clear();

                                for (int i = 0; i < levels.size(); ++i) {
                                    qualityLevels.add(new QualityLevel.Builder((QualityLevel) levels.get(i))
                                                              .trackIndex(i).build());
                                }

                                int selected = manager.playerAdapter.getSelectedIndex(0);
                                int[] selectedIndices = manager.selectedIndices;
                                selectedIndices[0] = selected;
                                JSONArray array = manager.qualityConverter.toJsonArray(qualityLevels);
                                PlayerEventBridge qualityBridge = (PlayerEventBridge) trackBridge;
                                String quotedInstanceId = "'" + instanceId + "'";
                                ((ScriptExecutor) qualityBridge.bridge).fireEventWithTwoValues("'qualityLevels'",
                                        quotedInstanceId, array.toString(), "0");
                                // An initial selection inside the type-0 list is reported with its
                                // matching level, and an index past the end logs an error. That
                                // case, a negative index and an item with no type-0 tracks all
                                // fall back to the zero placeholder level below.
                                int initial = selectedIndices[0];
                                if (initial >= 0) {
                                    if (initial < videoTracks.size()) {
                                        qualityBridge.sendVisualQuality(instanceId, true,
                                                manager.findQualityLevel((Format) videoTracks.get(selectedIndices[0])),
                                                "initial choice");
                                        break initialQuality;
                                    }

                                    Log.e("TrackSelector", "Expected ExoPlayer initial track was not available. Defaulting");
                                }
                            }

                            QualityLevel level = new QualityLevel.Builder().width(0).height(0).bitrate(0).label("0")
                                    .build();
                            ((PlayerEventBridge) trackBridge).sendVisualQuality(instanceId, true, level, "initial choice");
                        }

                        // With no type-0 tracks, the full type-1 list goes to the manager
                        // directly, after its retry count is reset.
                        if (videoTracks.size() == 0) {
                            manager.retryCount = 0;
                            manager.updateAudioTracks(audioTracks);
                        }

                        // Caption setup: subtitles stay disabled until a track is chosen. A
                        // previously selected label counts only when it is non-null and not the
                        // localized off label.
                        CaptionSelector selector = manager.textTrackSelector;
                        selector.display.subtitlesEnabled = false;
                        ResourceProvider provider = selector.context;
                        String offLabel = provider.context.getString(LicenseStrings.jwplayer_off);
                        String unknownLabel = provider.context.getString(LicenseStrings.jwplayer_unknown_cc);
                        String selectedLabel = selector.selectedLabel;
                        boolean hasSelectedLabel = selectedLabel != null && !selectedLabel.equals(offLabel);
                        int defaultCount = 0;
                        ArrayList captions = selector.captions;

                        for (int trackIndex = 0; trackIndex < textTracks.size(); ++trackIndex) {
                            Format format = (Format) textTracks.get(trackIndex);
                            Caption caption = null;
                            // Only text formats with a non-null m become captions. Sideloaded ones
                            // carry their Caption JSON after the 10-character SIDELOADED prefix of
                            // the id, and a parse failure leaves that track out.
                            if (format != null && format.m != null) {
                                String formatId = format.a;
                                if (formatId != null ? formatId.startsWith("SIDELOADED") : false) {
                                    String json = formatId.substring(10);
                                    try {
                                        Caption parsed = CaptionParsers.captionParser.parseJson(json);
                                        if (parsed.getLabel() == null) {
                                            caption = new Caption.Builder(parsed).label(unknownLabel).build();
                                        } else {
                                            caption = parsed;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // For manifest tracks, the label is b when present; otherwise
                                    // it is the display language of d, with the unknown label as
                                    // the fallback.
                                    String language = LanguageNames.displayLanguage(format.d, unknownLabel);
                                    String defaultLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                    String label = format.b;
                                    if (label == null) {
                                        label = language;
                                    }

                                    // An id such as 1:English CC replaces a label of English,
                                    // because the part after the first colon contains it.
                                    if (formatId != null && formatId.contains(":")) {
                                        String idLabel = formatId.split(":")[1];
                                        if (idLabel.contains(label)) {
                                            label = idLabel;
                                        }
                                    }

                                    // When bit 4 of e is set, the track is default only if its
                                    // language equals the device's default language name in
                                    // English; otherwise bit 1 decides. A French track with bit 4
                                    // set on an English-language device is therefore not default.
                                    int selectionFlags = format.e;
                                    boolean isDefault = (selectionFlags & 4) != 0
                                            ? defaultLanguage.equals(language) : (selectionFlags & 1) != 0;
                                    caption = new Caption.Builder().isDefault(isDefault).kind(CaptionType.CAPTIONS)
                                            .file(formatId).label(label).build();
                                }
                            }

                            // Skips tracks already in the list and tracks whose caption reports
                            // isIncludedInManifest.
                            if (caption != null && !captions.contains(caption) && !caption.isIncludedInManifest()) {
                                boolean isDefault = caption.isDefault();
                                boolean matchesSelected = selector.selectedLabel.equals(caption.getLabel());
                                if (format != null) {
                                    String mimeType = format.m;
                                    if (mimeType != null && !mimeType.equals("application/cea-608")) {
                                        mimeType.equals("application/cea-708");
                                    }
                                }

                                if (isDefault) {
                                    ++defaultCount;
                                }

                                // The off entry is inserted before the first real caption, so in a
                                // fresh list the real captions start at index 1.
                                if (captions.isEmpty()) {
                                    captions.add(new Caption.Builder().file("off")
                                                         .kind(CaptionType.CAPTIONS)
                                                         .label(offLabel)
                                                         .isDefault(false)
                                                         .build());
                                }

                                captions.add(caption);
                                int captionIndex = captions.size() - 1;
                                // trackIds maps a caption list index to a text track index, for
                                // example caption 1 to track 0.
                                selector.trackIds.put(captionIndex, Integer.valueOf(trackIndex));
                                // A preserved label wins over defaults. Without one, the last
                                // default track found is selected, since later matches overwrite
                                // earlier ones.
                                if (hasSelectedLabel && matchesSelected || !hasSelectedLabel && isDefault) {
                                    selector.selectedIndex = captionIndex;
                                    selector.selectedTrackId = trackIndex;
                                }
                            }
                        }

                        CaptionsNotifier notifier = selector.listener;
                        // Listeners hear about the selection only when at least one track was
                        // flagged default.
                        if (defaultCount > 0) {
                            notifier.notifyCaptionsChanged(selector.selectedIndex);
                        }

                        if (defaultCount > 1) {
                            selector.config.reportWarning("More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.", 386603);
                        }

                        // The captionsList script event fires only when the list holds more than
                        // one entry, that is, at least one caption besides the off entry.
                        if (captions.size() > 1) {
                            int selectedIndex = selector.selectedIndex;
                            JSONObject object = new JSONObject();
                            try {
                                object.put("tracks", notifier.eventDispatcher.listToJson(captions));
                                object.put("track", selectedIndex);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String script = "playerInstance.".concat("trigger('captionsList', " + object.toString() + ");");
                            notifier.player.evaluate(script, true, new FeatureKey[0]);
                        }

                        // Applies the chosen text track and enables subtitles unless the selected
                        // track id is -1.
                        int selectedTrack = selector.selectedTrackId;
                        PlaybackSession display = selector.display;
                        display.selectTrack(2, selectedTrack);
                        if (selector.selectedTrackId != -1) {
                            display.subtitlesEnabled = true;
                        }

                        manager.initialized = true;
                    }
                }

                ((PlayerEventBridge) host).sendState(this.playerId, PlayerStatus.PLAYING);
            }

            // firstLoad becomes true whenever play is requested and otherwise keeps its value.
            this.firstLoad = playWhenReady || this.firstLoad;
            return;
        }

        // Buffering is reported only before the first ready callback and only when autoStart is
        // off.
        if (playbackState == 2 && this.firstLoad && !this.isAutoStart()) {
            ((PlayerEventBridge) host).sendState(this.playerId, PlayerStatus.BUFFERING);
            return;
        }

        // Ended: fires any pending seeked event, reports COMPLETE, resets the cue dispatcher and
        // stops the AdTimeTicker.
        if (playbackState == 4) {
            this.fireSeekedEvent();
            ((PlayerEventBridge) host).sendState(this.playerId, PlayerStatus.COMPLETE);
            cues.reset();
            ticker.handler.removeCallbacks(ticker.tickRunnable);
        }
    }
}
