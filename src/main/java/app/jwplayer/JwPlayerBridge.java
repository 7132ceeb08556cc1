/*
 * Connects a native JW Player view to a player that runs as JavaScript in a WebView. setup turns a
 * PlayerConfig into a setup script, resets the native PlayerStateTracker and tags the script with
 * the license features it needs. Scripts sent later, such as cues and fullscreen changes, go
 * through WebScriptRunner, which holds them until onReady sets ready; the setup script itself
 * waits until the runner has a license state. Lifecycle callbacks drive a background cycle:
 * onBackground records paused, a playback-state snapshot and may call playbackController.b(), and
 * a() may call playbackController.a() before clearing that record. Cast events feed the same
 * cycle, and onReady also starts orientation tracking and reports the connection type.
 */
package app.jwplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;

import com.jwplayer.api.b.a.r_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.a_2;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.BufferReason;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;

import device.DeviceInfoReporter;

import events.AdEventBus2;
import events.CastEventBus;
import events.EventBus;
import events.EventBus2;
import events.PlaylistEventBus;
import events.ReadyEventBus;

import eventtypes.AdEventType2;
import eventtypes.CastEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;

import fullscreen.FullscreenHandler;

import holders.ControllerHolder;

import ima.ImaSettingsConverter;
import ima.PlaylistItemTracker;

import intl.LocalizationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.playback.metrics.OrientationSession;
import app.playback.metrics.OrientationTracker;
import app.playback.metrics.PlaybackInfo;
import app.playback.metrics.PlayerTtffListener;

import models.AdsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.plan.FeatureKey;
import app.plan.PlanFeatures;

import playback.ExoPlaybackController;

import plugins.CastAvailabilityChecker;
import plugins.CastFeature;

import resources.ResourceProvider;

import scripting.ScriptExecutor;

import text.SpacerHelper;
import text.StringUtils;

import app.util.AppUtils;

import app.webbridge.ActionCallback;
import app.webbridge.CueBridge;

import webview.PlayerWebViewClient;

/**
 * Acts as its own lifecycle observer, cast listener, ready listener and action callback, so the
 * constructor registers this one instance with each of those sources.
 */
public final class JwPlayerBridge implements com.jwplayer.lifecycle.d_2, com.jwplayer.lifecycle.e_2, com.jwplayer.lifecycle.f_2, com.jwplayer.lifecycle.h_2, CastingEvents.OnCastListener, VideoPlayerEvents.OnReadyListener, ActionCallback, PlayerController {

    public final Context context;
    public final WebView webView;
    public final Handler handler;
    public final JWPlayerView playerView;
    public final DeviceInfoReporter screenOrientation;
    public final PlaybackInfo analyticsSettings;
    public com.longtailvideo.jwplayer.m.b_2 pipHelper;
    public final ResourceProvider languageSettings;
    public final AdsModel relatedPlayback;
    public final com.jwplayer.a.g_2 playlistProvider;
    public final CueBridge listeners;
    public final EventBus2 playerEvents;
    public final PlayerStateTracker playbackState;
    public final ControlsContainerView controlsView;
    public final WebScriptRunner jsRunner;
    public final FullscreenHandler fullscreenController;
    public final r_2 jsonSerializer;
    public final LocalizationConfig localization;
    public final PlayerWebViewClient timeTracker;
    public final LifecycleEventDispatcher lifecycle;
    public final ReadyEventBus readyEvents;
    public final com.jwplayer.b.f_2 playbackController;
    public final AdEventBus2 fullscreenEvents;
    public final AdEventBus2 fullscreenEventsAlt;
    public final PlayerTtffListener statsSender;

    public final ScriptExecutor scriptContext;
    public final com.jwplayer.b.b.b_2 playerModule;

    /**
     * Set by onBackground and cleared by a(); onCast re-runs onBackground only while this is true.
     */
    public boolean paused = false;
    /**
     * Holds the last CastEvent.isActive() value; while true, onBackground skips
     * playbackController.b() and a() skips playbackController.a().
     */
    public boolean casting;
    /**
     * Snapshot of playbackState.state taken by onBackground, except while picture-in-picture is
     * showing; because a() resets it to IDLE, a background entered during picture-in-picture
     * leaves IDLE and the next a() calls nothing.
     */
    public PlayerState state  = PlayerState.IDLE;
    /**
     * When CLICK_THROUGH, onBackground does not call playbackController.b(); a() resets it to
     * null.
     */
    public PauseReason pauseReason = null;
    /**
     * Holds the OrientationSession made on the first onReady; the null check there keeps later
     * ready events from enabling a second OrientationTracker.
     */
    public OrientationSession networkMonitor;

    /** Instantiates the class and initializes everything. */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public JwPlayerBridge(
            Context context,
            LifecycleEventDispatcher lifecycle,
            Handler handler,
            WebView webView,
            JWPlayerView playerView,
            PlayerConfig config,
            EventBus2 playerEvents,
            PlaylistEventBus playlistEvents,
            ReadyEventBus readyEvents,
            CastEventBus setupEvents,
            AdEventBus2 fullscreenEvents,
            AdEventBus2 fullscreenEventsAlt,
            PlayerStateTracker playbackState,
            FullscreenHandler fullscreenController,
            PlaybackInfo analyticsSettings,
            PlayerWebViewClient timeTracker,
            DeviceInfoReporter screenOrientation,
            PlayerTtffListener statsSender,
            LocalizationConfig localization,
            ResourceProvider languageSettings,
            WebScriptRunner jsRunner,
            ScriptExecutor scriptContext,
            r_2 jsonSerializer,
            CueBridge listeners,
            ControlsContainerView controlsView,
            AdsModel relatedPlayback,
            com.jwplayer.a.g_2 playlistProvider,
            com.jwplayer.b.b.b_2 playerModule,
            com.jwplayer.b.f_2 playbackController) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.handler = handler;
        this.webView = webView;
        this.playerView = playerView;
        this.playerEvents = playerEvents;
        this.readyEvents = readyEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenEventsAlt = fullscreenEventsAlt;
        this.playbackState = playbackState;
        this.fullscreenController = fullscreenController;
        this.analyticsSettings = analyticsSettings;
        this.timeTracker = timeTracker;
        this.screenOrientation = screenOrientation;
        this.statsSender = statsSender;
        this.localization = localization;
        this.languageSettings = languageSettings;
        this.jsRunner = jsRunner;
        this.scriptContext = scriptContext;
        this.jsonSerializer = jsonSerializer;
        this.listeners = listeners;
        this.controlsView = controlsView;
        this.relatedPlayback = relatedPlayback;
        this.playlistProvider = playlistProvider;
        this.playerModule = playerModule;
        this.playbackController = playbackController;

        // This instance observes all four events; which of a(), b_(), d() and b() each one reaches
        // is fixed by the observer interfaces, and d() and b() both lead to onBackground.
        lifecycle.addObserver(a_2.ON_PAUSE, this);
        lifecycle.addObserver(a_2.ON_RESUME, this);
        lifecycle.addObserver(a_2.ON_STOP, this);
        lifecycle.addObserver(a_2.ON_DESTROY, this);

        // Cast events update casting and may re-run onBackground; ready events drain the scripts
        // queued while the web player was loading.
        setupEvents.addListener(CastEventType.CAST, this);
        readyEvents.addListener(SetupEventType.READY, this);

        // Register for action callbacks.
        listeners.pendingCues.add(this);

        // Track playlist item changes until the player is destroyed
        PlaylistItemTracker playlistEventsProxy = new PlaylistItemTracker();
        // items and playlistEvents are assigned before either registration, so the tracker is
        // complete by the time an event can reach it.
        playlistEventsProxy.items = new ArrayList<>();
        playlistEventsProxy.playlistEvents = playlistEvents;
        lifecycle.addObserver(a_2.ON_DESTROY, playlistEventsProxy);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, playlistEventsProxy);

        // Set up right away when the config already has a playlist
        if (config.getPlaylist() != null) {
            // Without a playlist nothing is set up here, and setup has to be called separately
            // with a config that carries one.
            setup(config);
        }
    }

    /**
     * When the player comes back from the background, resumes playback that was running before and resets the background state.
     */
    @Override
    public final void a() {
        // The posted runnable is only queued when a WebView exists, while the resume decision
        // below runs either way.
        if (webView != null) {
            androidx.activity.i_2 runnable = new androidx.activity.i_2(this, 25);
            handler.post(runnable);
        }
        // Calls playbackController.a() only for a session onBackground saw as PLAYING. Example:
        // backgrounded while playing and not casting gives paused=true and state=PLAYING, so the
        // call is made; backgrounded during picture-in-picture leaves state IDLE, so it is not.
        if (paused && state == PlayerState.PLAYING && !casting) {
            playbackController.a();
        }

        // Clear the background state.
        paused = false;
        // Together with paused=false this makes a second a() without a new onBackground call
        // nothing on playbackController.
        state = PlayerState.IDLE;
        pauseReason = null;
    }

    /**
     * Sets up the Javascript API and required plugins, then uses Javascript to load and initialize the player with its settings.
     */
    public final void setup(PlayerConfig config) {
        // apply a stored playlist index when one is available
        PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(config);
        // playlistProvider may be null; the stored index goes into the builder only when its a()
        // reports true.
        if (playlistProvider != null && playlistProvider.a()) {
            configBuilder.playlistIndex(playlistProvider.a.a());
        }

        PlayerConfig config1 = configBuilder.build();

        // collect the licensed features this config uses
        HashMap featureTiers = PlanFeatures.featureTiers;
        // Collects the license features the setup script needs; WebScriptRunner drops the script
        // when the license edition lacks any of them.
        LinkedList<FeatureKey> featureList = new LinkedList<>();
        AdvertisingConfig advertisingConfig1 = config1.getAdvertisingConfig();
        List<PlaylistItem> playlist = config1.getPlaylist();
        // Ads count when there is a global advertising config or any playlist item has an ad or
        // VMAP schedule; the loop stops at the first hit so ADS is added once.
        boolean hasAds = advertisingConfig1 != null;
        if (!hasAds && playlist != null) {
            for (PlaylistItem item : playlist) {
                if (item.getAdSchedule() != null || item.getVMAPSchedule() != null) {
                    hasAds = true;
                    break;
                }
            }
        }
        if (hasAds) {
            featureList.add(FeatureKey.ADS);
        }

        List<PlaylistItem> playlist1 = config1.getPlaylist();
        if (playlist1 != null) {
            // DRM is added at most once, at the first item that has a MediaDrmCallback.
            for (PlaylistItem item : playlist1) {
                if (item.getMediaDrmCallback() != null) {
                    featureList.add(FeatureKey.DRM);
                    break;
                }
            }
        }

        // A global advertising config of type c_2 decides IMA_DAI without looking at items;
        // otherwise any item with IMA DAI settings adds it once.
        if (config1.getAdvertisingConfig() != null
                && config1.getAdvertisingConfig() instanceof com.jwplayer.api.a.a.a.c_2) {
            featureList.add(FeatureKey.IMA_DAI);
        } else if (config1.getPlaylist() != null) {
            for (PlaylistItem item : config1.getPlaylist()) {
                if (item.getImaDaiSettings() != null) {
                    featureList.add(FeatureKey.IMA_DAI);
                    break;
                }
            }
        }

        // Example: no advertising config, item 1 plain, item 2 with a DRM callback and IMA DAI
        // settings gives hasAds false and features [DRM, IMA_DAI].
        FeatureKey[] features = featureList.toArray(new FeatureKey[featureList.size()]);

        // Clearing ready makes every script sent with the queueing flag wait for the next onReady,
        // so scripts sent during setup run only after the web player reports ready.
        jsRunner.ready = false;

        // The tracker must hold the new config before the reset below, which reads playlist, UI
        // and mute settings from tracker.config.
        playbackState.config = config1;
        ExoPlaybackController provider = (ExoPlaybackController) playerModule.a();
        provider.restart();

        // Reset player state and load the new config state into the internal state.
        PlayerStateTracker tracker = playbackState;
        tracker.state = PlayerState.IDLE;
        List<PlaylistItem> playlist2 = tracker.config.getPlaylist();
        tracker.playlist = playlist2;
        tracker.currentItem = null;
        tracker.playlistIndex = 0;
        // currentItem stays null for a null or empty playlist; with three items and index 0 it
        // becomes the first item.
        if (playlist2 != null) {
            int size = playlist2.size();
            int index = tracker.playlistIndex;
            if (size > index) {
                tracker.currentItem = tracker.playlist.get(index);
            }
        }
        // Controls visibility and mute come from the new config, replacing whatever the previous
        // session had.
        tracker.controlsDisplayed = tracker.config.getUiConfig().isPlayerControlsContainerDisplayed();
        tracker.muted = tracker.config.getMute();
        // Volume is derived from mute alone: muted gives 0, otherwise 100, whatever the volume was
        // before.
        if (tracker.muted) {
            tracker.volume = 0;
        } else {
            tracker.volume = 100;
        }
        tracker.fullscreen = false;
        tracker.playbackRate = 1.0;
        tracker.qualityLevels = null;
        tracker.audioTracks = null;
        tracker.captionTracks = null;
        tracker.currentMetadata = null;
        // -1 marks that no quality, audio or caption track is selected after a reset.
        tracker.currentQualityIndex = -1;
        tracker.currentAudioTrackIndex = -1;
        tracker.currentCaptionIndex = -1;
        tracker.position = 0.0;
        tracker.duration = 0.0;
        tracker.bufferedPosition = 0.0;
        tracker.seekTarget = 0.0;
        tracker.bufferPercent = 0;

        // Reset the related config and register it again when one is set.
        relatedPlayback.relatedConfig = null;
        // relatedConfig is cleared first so a config without related settings leaves none behind
        // from an earlier setup.
        if (config1.getRelatedConfig() != null) {
            AdsModel related = relatedPlayback;
            RelatedConfig relatedConfig = config1.getRelatedConfig();
            related.webPlayer.relatedScripts.runner.a("playerInstance.trigger('relatedReady', {});", true, new FeatureKey[0]);
            related.relatedConfig = relatedConfig;
            related.activeFile = related.file = relatedConfig.getFile();
            PlayerEventType errorType = PlayerEventType.ERROR;
            EventBus relatedPlayerEvents = related.playerEvents;
            // Removing before adding keeps a repeated setup from leaving related registered more
            // than once for ERROR, PLAYLIST_ITEM and PLAYLIST.
            relatedPlayerEvents.removeListener(errorType, related);
            PlaylistEventType itemType = PlaylistEventType.PLAYLIST_ITEM;
            EventBus relatedPlaylistEvents = related.playlistEvents;
            relatedPlaylistEvents.removeListener(itemType, related);
            PlaylistEventType playlistType = PlaylistEventType.PLAYLIST;
            relatedPlaylistEvents.removeListener(playlistType, related);
            relatedPlayerEvents.addListener(errorType, related);
            relatedPlaylistEvents.addListener(itemType, related);
            relatedPlaylistEvents.addListener(playlistType, related);
            related.relatedShown = false;
        }

        // patch missing config and plugins
        CastFeature ima = CastFeature.IMA;
        // Availability is cached on the shared CastFeature constant: once a class check succeeds
        // it is not repeated, while a failed check is retried on the next setup.
        if (!ima.available) {
            ima.available = CastAvailabilityChecker.isClassPresent(ima.className);
        }
        boolean imaPluginEnabled = ima.available;

        CastFeature chromecast = CastFeature.CHROMECAST;
        if (!chromecast.available) {
            chromecast.available = CastAvailabilityChecker.isClassPresent(chromecast.className);
        }
        boolean chromecastPluginEnabled = chromecast.available;

        // With the IMA plugin present, both IMA config types are rebuilt into b_2 and e_2 configs
        // that carry the schedule or VMAP tag plus converted IMA SDK settings; any other
        // advertising config passes through unchanged.
        if (imaPluginEnabled) {
            if (config1.getAdvertisingConfig() instanceof ImaAdvertisingConfig) {
                ImaAdvertisingConfig advertisingConfig = (ImaAdvertisingConfig) config1.getAdvertisingConfig();
                com.jwplayer.api.a.a.a.b_2.a_2 imaConfig = new com.jwplayer.api.a.a.a.b_2.a_2();
                imaConfig.a = advertisingConfig.getSchedule();
                imaConfig = imaConfig.b(ImaSettingsConverter.convert(advertisingConfig.getImaSdkSettings()));
                config1 = new PlayerConfig.Builder(config1).advertisingConfig(new com.jwplayer.api.a.a.a.b_2(imaConfig, (byte) 0)).build();
            } else if (config1.getAdvertisingConfig() instanceof ImaVmapAdvertisingConfig) {
                ImaVmapAdvertisingConfig advertisingConfig = (ImaVmapAdvertisingConfig) config1.getAdvertisingConfig();
                com.jwplayer.api.a.a.a.e_2.a_2 imaVmapConfig = new com.jwplayer.api.a.a.a.e_2.a_2();
                imaVmapConfig.a = advertisingConfig.getTag();
                imaVmapConfig = imaVmapConfig.b(ImaSettingsConverter.convert(advertisingConfig.getImaSdkSettings()));
                config1 = new PlayerConfig.Builder(config1).advertisingConfig(new com.jwplayer.api.a.a.a.e_2(imaVmapConfig, (byte) 0)).build();
            }
        }

        // create config json
        PlaybackInfo analyticsSettings = this.analyticsSettings;
        LocalizationConfig localizationStrings = this.localization;
        r_2 jsonSerializer = this.jsonSerializer;

        // configData and pluginConfig are two serializations of the same final config;
        // pluginConfig is shared under both IMA plugin keys.
        JSONObject configData = jsonSerializer.toJson(config1);
        JSONObject plugins = new JSONObject();
        try {
            JSONObject pluginConfig = jsonSerializer.toJson(config1);
            plugins.put("internal", new JSONObject());
            plugins.put("related", new JSONObject());
            // 'internal' and 'related' entries are put first; the two IMA SDK keys are added only
            // with the IMA plugin and 'casting' only with Chromecast.
            if (imaPluginEnabled) {
                plugins.put("daiPluginSdk", pluginConfig);
                plugins.put("imaPluginSdk", pluginConfig);
            }
            if (chromecastPluginEnabled) {
                plugins.put("casting", new JSONObject());
            }
            // The language is the device default locale as a BCP 47 tag, for example en-US.
            configData.put("language", Locale.getDefault().toLanguageTag());
            configData.put("intl", new com.jwplayer.api.b.a.m_2().toJson(localizationStrings));
            configData.put("analytics", new com.jwplayer.api.b.a.f_2().toJson(analyticsSettings));
            configData.put("plugins", plugins);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // configData.toString() is embedded in the script text here, so later changes to
        // configData are not sent.
        String call = android.support.v4.media.a_2.j("playerInstance.setup(", configData.toString(), ");");
        call = SpacerHelper.append(call,"vpaidAdSkipWorkaround.registerCallback();");

        // Notify listeners that setup has started.
        com.jwplayer.d.a.a.e_2 setupEvent = new com.jwplayer.d.a.a.e_2(playerView.getPlayer(), config1);
        // SETUP is dispatched with the final config1, including any IMA rewrite, before the script
        // is run or deferred.
        readyEvents.dispatch(SetupEventType.SETUP, setupEvent);

        // Without a license state yet, keep the setup call for later
        WebScriptRunner runner = this.jsRunner;
        // Without a license state the call is parked in the single setupCall slot, so a second
        // setup before the license arrives replaces the first. With one, it runs with the queueing
        // flag off, which skips the ready queue and goes straight to the feature check.
        if (runner.licenseState == null) {
            runner.pendingCalls.setupCall = new ScriptCall(call, features);
        } else {
            runner.a(call, false, features);
        }
    }

    /** Stops listening for action callbacks once the player is destroyed. */
    @Override
    public final void b_() {
        // Both the removal from pendingCues and the posted runnable depend on a WebView; without
        // one this bridge stays in the list.
        if (webView != null) {
            listeners.pendingCues.remove(this);
            androidx.core.widget.b_2 runnable = new androidx.core.widget.b_2(this, 9);
            handler.post(runnable);
        }
    }

    public final void setCues(List<CueMarker> cues) {
        if (cues.isEmpty()) {
            // Don't push an empty call
            return;
        }

        // Both cue scripts go through the runner held in scriptContext.runnerHolder rather than
        // the jsRunner field.
        g0_2 runnerHolder = (g0_2) scriptContext.runnerHolder;

        JSONArray cuesJson = new com.jwplayer.api.b.a.i_2().toJsonArray(cues);
        // The cue array is serialized once and reused for both scripts, for example
        // playerInstance.setCues([...]);.
        String call = StringUtils.join("playerInstance.", "setCues(" + cuesJson.toString() + ");");

        WebScriptRunner javascriptExecutor = (WebScriptRunner) runnerHolder.b;
        // Queued until onReady when the player is not ready; an empty feature list means no
        // license feature can block it.
        javascriptExecutor.a(call, true, new FeatureKey[0]);

        // Pass the cues to the page as a quoted string literal
        String cb = "WebResultHandler.getCues(" + JSONObject.quote(cuesJson.toString()) + ")";

        // The quoted literal is the same JSON text escaped as a JavaScript string; this call uses
        // the queueing flag and passes no features.
        javascriptExecutor.a(cb, true);
    }

    public final void setFullscreen(boolean fullscreen) {
        FullscreenHandler screenController = this.fullscreenController;
        // Handler state changes only when a delegate exists and the value differs, so repeated
        // calls with the same value post nothing.
        if (screenController.delegate != null && fullscreen != screenController.fullscreen) {
            screenController.fullscreen = fullscreen;
            androidx.media3.exoplayer.audio.e_2 runnable = new androidx.media3.exoplayer.audio.e_2(1, screenController, fullscreen);
            screenController.handler.post(runnable);
        }

        JWPlayerView jwPlayerView = playerView;
        // Native FullscreenEvents are dispatched, on both buses, only when the player is in the
        // ERROR state.
        if (jwPlayerView.getPlayer().getState() == PlayerState.ERROR) {
            AdEventType2 eventType = AdEventType2.FULLSCREEN;
            fullscreenEvents.dispatch(eventType, new FullscreenEvent(jwPlayerView.getPlayer(), fullscreen));
            fullscreenEventsAlt.dispatch(eventType, new FullscreenEvent(jwPlayerView.getPlayer(), fullscreen));
        }

        // notify webview about new state
        g0_2 runnerHolder = (g0_2) scriptContext.runnerHolder;
        // The web player is told the new value in every case; the concatenation prints true or
        // false, as in playerInstance.set('fullscreen', true);.
        String program = "playerInstance.set('fullscreen', " + fullscreen + ");";
        ((WebScriptRunner) runnerHolder.b).a(program, true, new FeatureKey[0]);
    }

    @Override
    public final void onAction() {
        // Each action callback reports a BUFFER event with state IDLE and reason LOADING through
        // playerEvents.
        playerEvents.dispatch(PlayerEventType.BUFFER, new BufferEvent(playerView.getPlayer(), PlayerState.IDLE, BufferReason.LOADING));
    }

    /**
     * Moves the player into the background state unless picture-in-picture is showing.
     */
    public final void onBackground() {
        // paused is set first so that a later onCast ending the cast runs this method again.
        paused = true;

        com.longtailvideo.jwplayer.m.b_2 pipMode = pipHelper;
        // The snapshot is skipped only when pipHelper and its b are set, the API level is 26 or
        // higher, h() is true and picture-in-picture is showing; a null pipHelper counts as not in
        // picture-in-picture.
        if (pipMode == null || pipMode.b == null ? true : Build.VERSION.SDK_INT < 26 || !pipMode.h() || !pipMode.b.isInPictureInPictureMode()) {
            state = playbackState.state;
        }

        WebView jsRunner1 = webView;
        if (jsRunner1 != null) {
            com.longtailvideo.jwplayer.m.b_2 pipMode1 = pipHelper;
            // Unlike the snapshot test, this post also requires a non-null pipHelper, so with no
            // pipHelper nothing is posted.
            if (pipMode1 != null && (pipMode1.b == null ? true : Build.VERSION.SDK_INT < 26 || !pipMode1.h() || !pipMode1.b.isInPictureInPictureMode())) {
                androidx.activity.k_2 runnable = new androidx.activity.k_2(this, 15);
                handler.post(runnable);
            }
        }

        // Clear the stored mute setting
        if (jsRunner1 != null) {
            jsRunner1.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        }

        // While casting nothing is called here; the end of the cast reaches this again through
        // onCast.
        if (!casting) {
            boolean pipEnabled = false;
            com.longtailvideo.jwplayer.m.b_2 pipMode2 = pipHelper;
            // pipEnabled ends up true only when a pipHelper exists and no picture-in-picture
            // window is showing, by the same test as above; with a null pipHelper
            // playbackController.b() is not called.
            if (pipMode2 != null && (pipMode2.b == null ? true : Build.VERSION.SDK_INT < 26 || !pipMode2.h() || !pipMode2.b.isInPictureInPictureMode())) {
                pipEnabled = true;
            }
            if (pipEnabled && (pauseReason != PauseReason.CLICK_THROUGH)) {
                playbackController.b();
            }
        }
    }

    /** When casting ends while the player is in the background, runs the background handling again. */
    @Override
    public final void onCast(CastEvent event) {
        // casting is updated before the check, so onBackground below sees false; an event that
        // starts a cast only records it.
        casting = event.isActive();
        if (paused && !event.isActive()) {
            casting = false;
            onBackground();
        }
    }

    /** Runs deferred scripts and reports device info once the player is ready. */
    @Override
    public final void onReady(ReadyEvent event) {
        // Scripts can run directly from now on
        jsRunner.ready = true;

        // Show the controls
        controlsView.setVisibility(View.VISIBLE);

        // Run deferred js functions
        ControllerHolder javaScriptHandler = jsRunner.pendingCalls;
        // Each queued call is replayed with the queueing flag set, which runs it directly only
        // because ready is already true; with ready false, a() would add to the list being
        // iterated. The list is cleared after the loop, not during it.
        ArrayList<ScriptCall> scriptCalls = (ArrayList<ScriptCall>) javaScriptHandler.calls;
        Iterator<ScriptCall> scriptCallIterator = scriptCalls.iterator();
        while (scriptCallIterator.hasNext()) {
            ScriptCall scriptCall = scriptCallIterator.next();
            String program = scriptCall.program;
            FeatureKey[] features = scriptCall.features;
            WebScriptRunner webScriptRunner = (WebScriptRunner) javaScriptHandler.runner;
            webScriptRunner.a(program, true, features);
        }
        scriptCalls.clear();

        // Report the current orientation
        DeviceInfoReporter orientationManager = this.screenOrientation;
        Context context = this.context;

        // Orientation is reported only when the context is an Activity; other contexts go straight
        // to the session check.
        if (context instanceof Activity) {
            int requestedOrientation = AppUtils.getOrientation(AppUtils.getDisplay((Activity) context));
            orientationManager.setOrientation(requestedOrientation);
        }

        // The session starts with lastOrientation -1, is registered for ON_DESTROY and has its
        // OrientationTracker enabled before it is stored.
        if (networkMonitor == null) {
            OrientationSession orientationSession = new OrientationSession();
            orientationSession.lastOrientation = -1;
            orientationSession.context = context;
            orientationSession.reporter = orientationManager;

            lifecycle.addObserver(a_2.ON_DESTROY, orientationSession);
            orientationSession.listener = new OrientationTracker(orientationSession, context);
            OrientationTracker orientationEventListener = orientationSession.listener;
            orientationEventListener.enable();

            networkMonitor = orientationSession;
        }

        // Report the connection type
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        int connectionType;

        // First mapping: no network 0, other types 1, the three mobile types 2, Wi-Fi 3.
        if (activeNetworkInfo == null) {
            connectionType = 0;
        } else {
            int type = activeNetworkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectionType = 2;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connectionType = 3;
                    break;
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    connectionType = 2;
                    break;
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    connectionType = 2;
                    break;
                default:
                    connectionType = 1;
                    break;
            }
        }

        // The second switch remaps for the reporter: 1 to 0, 2 to 3, 3 to 2 and 0 to 1. Example:
        // Wi-Fi gives 3 and then setConnectionType(2); no network gives 0 and then
        // setConnectionType(1).
        switch (connectionType) {
            case 1:
                orientationManager.setConnectionType(0);
                break;
            case 2:
                orientationManager.setConnectionType(3);
                break;
            case 3:
                orientationManager.setConnectionType(2);
                break;
            default:
                orientationManager.setConnectionType(1);
                break;
        }

        PlayerTtffListener statsSender = this.statsSender;
        // statsSender may be null; when present, a mark is recorded on its tracker at this point
        // of onReady.
        if (statsSender != null) {
            statsSender.tracker.mark("se");
        }
    }

    /** Moves the player into the background state. */
    @Override
    public final void d() {
        onBackground();
    }

    /** Moves the player into the background state. */
    @Override
    public final void b() {
        onBackground();
    }
}
