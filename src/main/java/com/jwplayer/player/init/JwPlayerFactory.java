/*
 * Builds one complete player around a WebView and returns it as the public JWPlayer. The single
 * create method runs in a fixed order: it checks for optional cast and IMA support, builds a
 * primary and a secondary bus for every event category, and gives each category an event handler
 * that holds the WebView, a parser and both buses. It then subscribes the shared
 * PlayerStateTracker and other listeners to the primary buses, creates providers, analytics data,
 * ad handlers and UI models, and assembles the Player mostly from the secondary buses. Objects
 * that need the finished player are collected in one initializationListeners list, which is walked
 * once a fullscreen handler has been ensured.
 */
package com.jwplayer.player.init;

import viewport.ViewportHelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.media.MediaRouter;

import timing.EventRegistry;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.api.ApiDefaults;
import com.jwplayer.api.ApiHelper;
import com.jwplayer.api.Player;
import com.jwplayer.api.json.helpers.AdScheduleJsonHelper;
import com.jwplayer.api.json.helpers.AdTagJsonHelper;
import com.jwplayer.api.json.helpers.AdvertisingConfigJsonHelper;
import com.jwplayer.api.json.helpers.LicenseJsonHelper;
import com.jwplayer.api.json.helpers.PlayerConfigJsonHelper;
import com.jwplayer.api.json.helpers.PlayerConfigJsonHelperFactory;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelperFactory;
import com.jwplayer.api.json.helpers.SourceJsonHelper;
import com.jwplayer.cast.CastDiscoveryManager;
import com.jwplayer.cast.CastJsBridge;
import com.jwplayer.cast.CastMediaConverter;
import com.jwplayer.cast.CastPlaybackProvider;
import com.jwplayer.cast.CastSupportChecker;
import com.jwplayer.cast.CastingHelper;
import com.jwplayer.ima.AdContainerHelper;
import com.jwplayer.ima.ImaAdsHandler;
import com.jwplayer.ima.ImaProviderHelper;
import com.jwplayer.ima.config.AdsRenderingFactory;
import com.jwplayer.ima.config.AdsRequestFactory;
import com.jwplayer.ima.dai.DaiHandler;
import com.jwplayer.ima.dai.DaiSettings;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.offline.OfflineHelper;
import com.jwplayer.offline.OfflineSettings;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.player.PlaybackCoordinator;
import com.jwplayer.player.ProviderSelector;
import com.jwplayer.player.SetupReporter;
import com.jwplayer.player.StateCommandHandler;
import com.jwplayer.player.StateSyncer;
import com.jwplayer.player.WebCommandSender;
import com.jwplayer.player.WebViewCommands;
import com.jwplayer.player.providers.ProviderConfig;
import com.jwplayer.player.providers.ProviderController;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.fullscreen.FullscreenDialog;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.AccessibilityStateHelper;
import com.jwplayer.ui.ControlsBinder;
import com.jwplayer.ui.UiModelFactory;
import com.jwplayer.ui.media.MediaUiHelper;
import com.jwplayer.ui.media.cache.CacheUiConfig;
import com.jwplayer.ui.media.cache.CacheUiController;
import com.jwplayer.ui.state.UiStateTracker;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.media.EventRelay;
import com.longtailvideo.jwplayer.media.sources.MediaSourceResolver;
import com.longtailvideo.jwplayer.media.sources.SourceSelector;
import com.longtailvideo.jwplayer.pip.PipController;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import holders.ListenerHolder;

import text.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.playback.metrics.PlaybackInfo;
import app.playback.metrics.PlayerTtffListener;
import app.playback.metrics.TtffReporter;

import features.CastFeature;
import features.ClassChecker;
import features.FeatureLicenseHelper;
import features.WebPlayerBinder;

import core.JsPlayerHandler;
import app.jwplayer.JwPlayerBridge;
import core.PlaybackActivityListener;
import app.jwplayer.PlayerStateTracker;
import core.PlaylistUpdater;
import core.ViewHelperBridge;

import buses.AdvertisingEventBus;
import buses.AudioEventBus;
import buses.BufferEventBus;
import buses.CaptionsEventBus;
import buses.CastEventBus;
import buses.ControlsEventBus;
import buses.EventBus;
import buses.GeneralEventBus;
import buses.MetadataEventBus;
import buses.PipEventBus;
import buses.PlaybackEventBus;
import buses.PlaylistEventBus;
import buses.PlaylistItemEventBus;
import buses.PlaylistModel;
import buses.QualityEventBus;
import buses.ResizeEventBus;
import buses.SeekEventBus;
import buses.ViewabilityEventBus;
import buses.VolumeEventBus;

import eventtypes.AdvertisingEventType;
import eventtypes.AudioEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionsEventType;
import eventtypes.CastEventType;
import eventtypes.ControlsEventType;
import eventtypes.GeneralEventType;
import eventtypes.MetaEventType;
import eventtypes.PipEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistEventType;
import eventtypes.QualityEventType;
import eventtypes.ResizeEventType;
import eventtypes.SeekEventType;
import eventtypes.ViewabilityEventType;
import eventtypes.VolumeEventType;

import eventparsing.AdvertisingEventParser;
import eventparsing.AudioEventParser;
import eventparsing.BufferEventParser;
import eventparsing.CaptionsEventParser;
import eventparsing.CastEventParser;
import eventparsing.ControlsEventParser;
import eventparsing.EventBusSet;
import eventparsing.EventHandlers;
import eventparsing.EventHub;
import eventparsing.GeneralEventParser;
import eventparsing.MetadataEventParser;
import eventparsing.PipEventParser;
import eventparsing.PlaybackEventParser;
import eventparsing.PlaybackEventTracker;
import eventparsing.PlaylistEventParser;
import eventparsing.PlaylistItemEventParser;
import eventparsing.QualityEventParser;
import eventparsing.ResizeEventParser;
import eventparsing.SeekEventParser;
import eventparsing.ViewabilityEventParser;
import eventparsing.VolumeEventParser;

import eventhandlers.EventHandler;
import eventhandlers.MetadataEventHandler;
import eventhandlers.PlaybackEventHandler;
import eventhandlers.PlaylistItemEventHandler;
import eventhandlers.QualityEventHandler;

import providers.PlayerProvider;
import providers.SetupListener;

import display.DisplayController;
import playlistsync.PlaylistSyncHelper;
import webcalls.JsCallHelper;
import state.AnalyticsBusHolder;
import state.ListenerRegistry;
import state.ProviderStateListener;
import media.PlaybackCommandSender;
import media.PlaybackController;
import fullscreen.FullscreenState;
import device.DeviceInfoProvider;
import controls.ItemStateHelper;
import seeking.SeekHelper;
import monitoring.AnalyticsSettings;
import monitoring.AnalyticsTracker;
import monitoring.CacheReleaser;
import scripts.ScriptInjector;
import webapp.WebAppBridge;
import storage.PreferencesStore;
import video.VideoViewHelper;
import viewsupport.PlayerViewController;
import app.bridge.ViewabilityTracker;
import licensing.LicenseChecker;
import tracking.ListenerSet;
import cacheprovider.CacheProvider;
import cachestore.MediaCache;
import fullscreenhelpers.FullscreenHandlerProvider;

/**
 * Static-only factory with no fields of its own. Its create method still touches process-wide
 * state: the available flags on CastFeature constants and MediaCacheHolder.sharedCache.
 */
public final class JwPlayerFactory {
    /**
     * Preconditions: call it on the main thread. context, lifecycleOwner, playerView, webView,
     * playerConfig and the config's UI config must be non-null, because each is dereferenced
     * during setup. initializationListener may be null, since null entries are skipped when
     * listeners are notified. The Player is fully constructed before any listener receives it.
     */
    public static JWPlayer create(Context context, LifecycleOwner lifecycleOwner, JWPlayerView playerView,
            ViewGroup viewGroup, WebView webView, PlayerConfig playerConfig,
            JWPlayer.PlayerInitializationListener initializationListener, OfflineDelegate offlineDelegate) {
        // CastFeature constants carry a mutable available flag that is shared across calls. Once a
        // class-presence check succeeds, the flag stays true and the check is skipped on later
        // calls. A false result is checked again on the next call.
        CastFeature castFeature = CastFeature.CHROMECAST;
        if (!castFeature.available) {
            castFeature.available = ClassChecker.isPresent(castFeature.className);
        }
        boolean castSupported;
        // Device support is queried only when the cast classes were found, so CastSupportChecker
        // never runs in an app without them. When they are missing, castSupported is simply false.
        if (castFeature.available) {
            new CastSupportChecker();
            castSupported = CastSupportChecker.isSupported(context);
        } else {
            castSupported = false;
        }
        String model = Build.MODEL;
        MediaRouter mediaRouter;
        CastContext castContext;
        // Cast objects are fetched through the application context only for models that do not
        // start with "AFT" and that passed the support check. In every other case both stay null.
        // The later SessionManager lookup tests castContext for null for exactly this reason.
        if (!model.startsWith("AFT") && castSupported) {
            castContext = CastContext.getSharedInstance(context.getApplicationContext());
            mediaRouter = MediaRouter.getInstance(context.getApplicationContext());
        } else {
            castContext = null;
            mediaRouter = null;
        }
        // Two-slot array filled below by chained assignment. Slot 0 holds the primary ad bus and
        // slot 1 the secondary, the same {primary, secondary} order used for every other
        // category's array.
        AdvertisingEventBus[] adBuses = new AdvertisingEventBus[2];
        // The no-argument Handler binds to the calling thread's looper. Every bus, event handler
        // and component below shares this handler. Past the thread check further down, it can only
        // be the main-thread handler.
        Handler handler = new Handler();
        // Raw list that collects every object to be called back with the finished player.
        // Components append to it during setup, and the caller's listener is appended after all of
        // them. It is also passed to EventHandlers, ProviderFactory and UiModelFactory, which
        // receive the same list instance.
        ArrayList initializationListeners = new ArrayList<>();
        // One playlist model is shared by the playlist sync helper, the cast playback provider,
        // the providers and the UI model factory, so they all work on the same playlist.
        PlaylistModel playlistModel = new PlaylistModel(handler);
        Looper mainLooper = context.getMainLooper();
        new Handler(mainLooper);
        EventRegistry eventRegistry = new EventRegistry();
        new ArrayList<>();
        // The TTFF reporter is built on the event registry, and a single listener wraps it. That
        // listener is subscribed to PLAYLIST_ITEM and SETUP_ERROR below. It is also passed to
        // WebView setup, the providers, the player bridge and the Player, while the view
        // controller receives its reporter field.
        TtffReporter ttffReporter = new TtffReporter(eventRegistry);
        PlayerTtffListener ttffListener = new PlayerTtffListener(ttffReporter);
        Context applicationContext = context.getApplicationContext();
        // One ViewHelperBridge over the application context and the WebView backs most helpers
        // built afterwards. These include the JS call helpers, display, viewport, seek, cast
        // bridge, state syncer and command senders, so they all act on the same WebView.
        ViewHelperBridge bridge = new ViewHelperBridge(applicationContext, webView);
        PlaylistSyncHelper playlistSyncHelper = new PlaylistSyncHelper(6, bridge, playlistModel);
        JsCallHelper jsCallHelper = new JsCallHelper(bridge);
        DisplayController displayController = new DisplayController(bridge);
        ViewportHelper viewportHelper = new ViewportHelper(bridge);
        // The primary ad bus must exist before the playback, metadata and seek buses are built,
        // because their constructors take it together with the primary playlist bus.
        AdvertisingEventBus adBus = adBuses[0] = new AdvertisingEventBus(handler);
        AdvertisingEventBus secondaryAdBus = adBuses[1] = new AdvertisingEventBus(handler);
        AdvertisingEventParser adEventParser = new AdvertisingEventParser();
        // Each category follows the same pattern: a fresh Handler plus the shared one, the
        // WebView, a label string, the category's event-type enum class, a parser, and the two-bus
        // array in primary-then-secondary order. That order matches the later split into the
        // primaryBuses and secondaryBuses sets.
        EventHandler adEventHandler = new EventHandler<>(new Handler(), handler, webView, "AdvertisingEventHandler",
                AdvertisingEventType.class, adEventParser, adBuses);
        PlaylistEventBus playlistBus = new PlaylistEventBus(handler);
        PlaylistEventBus secondaryPlaylistBus = new PlaylistEventBus(handler);
        PlaylistEventBus[] playlistBuses = {playlistBus, secondaryPlaylistBus};
        PlaylistItemJsonHelper playlistJsonHelper = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance();
        PlaylistEventParser playlistEventParser = new PlaylistEventParser();
        // The parser receives its JSON helper by field assignment after construction. This happens
        // before the parser goes into its event handler.
        playlistEventParser.playlistJsonHelper = playlistJsonHelper;
        EventHandler playlistEventHandler = new EventHandler<>(new Handler(), handler, webView, "PlaylistEventHandler",
                PlaylistEventType.class, playlistEventParser, playlistBuses);
        // Playback buses, like the metadata and seek buses below, take references to the primary
        // playlist and ad buses. The secondary bus of each of these pairs is also built with those
        // same primary references, not with secondary ones.
        PlaybackEventBus playbackBus = new PlaybackEventBus(handler, playlistBus, adBus);
        PlaybackEventBus secondaryPlaybackBus = new PlaybackEventBus(handler, playlistBus, adBus);
        PlaybackEventBus[] playbackBuses = {playbackBus, secondaryPlaybackBus};
        PlaybackEventTracker playbackEventTracker = new PlaybackEventTracker();
        PlaybackEventParser playbackEventParser = new PlaybackEventParser();
        PlaybackEventHandler playbackEventHandler = new PlaybackEventHandler(new Handler(), handler, webView,
                "PlaybackEventHandler", PlaybackEventType.class, playbackEventParser, playbackBuses);
        // The event tracker is injected by field after construction. It is the only handler in
        // this method that receives one.
        playbackEventHandler.eventTracker = playbackEventTracker;
        AudioEventBus audioBus = new AudioEventBus(handler);
        AudioEventBus secondaryAudioBus = new AudioEventBus(handler);
        AudioEventBus[] audioBuses = {audioBus, secondaryAudioBus};
        AudioEventParser audioEventParser = new AudioEventParser();
        EventHandler audioEventHandler = new EventHandler<>(new Handler(), handler, webView, "AudioEventHandler",
                AudioEventType.class, audioEventParser, audioBuses);
        BufferEventBus bufferBus = new BufferEventBus(handler);
        BufferEventBus secondaryBufferBus = new BufferEventBus(handler);
        BufferEventBus[] bufferBuses = {bufferBus, secondaryBufferBus};
        BufferEventParser bufferEventParser = new BufferEventParser();
        EventHandler bufferEventHandler = new EventHandler<>(new Handler(), handler, webView, "BufferEventHandler",
                BufferEventType.class, bufferEventParser, bufferBuses);
        CaptionsEventBus captionsBus = new CaptionsEventBus(handler);
        CaptionsEventBus secondaryCaptionsBus = new CaptionsEventBus(handler);
        CaptionsEventBus[] captionsBuses = {captionsBus, secondaryCaptionsBus};
        CaptionsEventParser captionsEventParser = new CaptionsEventParser();
        EventHandler captionsEventHandler = new EventHandler<>(new Handler(), handler, webView, "CaptionsEventHandler",
                CaptionsEventType.class, captionsEventParser, captionsBuses);
        ControlsEventBus controlsBus = new ControlsEventBus(handler);
        ControlsEventBus secondaryControlsBus = new ControlsEventBus(handler);
        ControlsEventBus[] controlsBuses = {controlsBus, secondaryControlsBus};
        ControlsEventParser controlsEventParser = new ControlsEventParser();
        EventHandler controlsEventHandler = new EventHandler<>(new Handler(), handler, webView, "ControlsEventHandler",
                ControlsEventType.class, controlsEventParser, controlsBuses);
        MetadataEventBus metadataBus = new MetadataEventBus(handler, playlistBus, adBus);
        MetadataEventBus secondaryMetadataBus = new MetadataEventBus(handler, playlistBus, adBus);
        MetadataEventBus[] metadataBuses = {metadataBus, secondaryMetadataBus};
        MetadataEventParser metadataEventParser = new MetadataEventParser();
        MetadataEventHandler metadataEventHandler = new MetadataEventHandler(new Handler(), handler, webView,
                "MetadataEventHandler", MetaEventType.class, metadataEventParser, metadataBuses);
        QualityEventBus qualityBus = new QualityEventBus(handler);
        QualityEventBus secondaryQualityBus = new QualityEventBus(handler);
        QualityEventBus[] qualityBuses = {qualityBus, secondaryQualityBus};
        QualityEventParser qualityEventParser = new QualityEventParser();
        QualityEventHandler qualityEventHandler = new QualityEventHandler(new Handler(), handler, webView,
                "QualityEventHandler", QualityEventType.class, qualityEventParser, qualityBuses);
        PlaylistItemEventBus playlistItemBus = new PlaylistItemEventBus(handler);
        PlaylistItemEventBus secondaryPlaylistItemBus = new PlaylistItemEventBus(handler);
        PlaylistItemEventBus[] playlistItemBuses = {playlistItemBus, secondaryPlaylistItemBus};
        PlaylistItemJsonHelper itemJsonHelper = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance();
        PlaylistItemEventParser playlistItemEventParser = new PlaylistItemEventParser();
        // As with the playlist parser, the item JSON helper is assigned by field after
        // construction and before the parser is handed to its handler.
        playlistItemEventParser.itemJsonHelper = itemJsonHelper;
        // Unlike the other handlers, this one receives no label string and no event-type class,
        // only the two handlers, the WebView, the parser and the bus pair.
        PlaylistItemEventHandler playlistItemEventHandler = new PlaylistItemEventHandler<>(new Handler(), handler,
                webView, playlistItemEventParser, playlistItemBuses);
        PipEventBus pipBus = new PipEventBus(handler);
        PipEventBus secondaryPipBus = new PipEventBus(handler);
        PipEventBus[] pipBuses = {pipBus, secondaryPipBus};
        PipEventParser pipEventParser = new PipEventParser();
        EventHandler pipEventHandler = new EventHandler<>(new Handler(), handler, webView, "PipEventHandler",
                PipEventType.class, pipEventParser, pipBuses);
        SeekEventBus seekBus = new SeekEventBus(handler, playlistBus, adBus);
        SeekEventBus secondarySeekBus = new SeekEventBus(handler, playlistBus, adBus);
        SeekEventBus[] seekBuses = {seekBus, secondarySeekBus};
        SeekEventParser seekEventParser = new SeekEventParser();
        EventHandler seekEventHandler = new EventHandler<>(new Handler(), handler, webView, "SeekEventHandler",
                SeekEventType.class, seekEventParser, seekBuses);
        ViewabilityEventBus viewabilityBus = new ViewabilityEventBus(handler);
        ViewabilityEventBus secondaryViewabilityBus = new ViewabilityEventBus(handler);
        ViewabilityEventBus[] viewabilityBuses = {viewabilityBus, secondaryViewabilityBus};
        ViewabilityEventParser viewabilityEventParser = new ViewabilityEventParser();
        EventHandler viewabilityEventHandler = new EventHandler<>(new Handler(), handler, webView,
                "ViewabilityEventHandler", ViewabilityEventType.class, viewabilityEventParser, viewabilityBuses);
        VolumeEventBus volumeBus = new VolumeEventBus(handler);
        VolumeEventBus secondaryVolumeBus = new VolumeEventBus(handler);
        VolumeEventBus[] volumeBuses = {volumeBus, secondaryVolumeBus};
        VolumeEventParser volumeEventParser = new VolumeEventParser();
        EventHandler volumeEventHandler = new EventHandler<>(new Handler(), handler, webView, "VolumeEventHandler",
                VolumeEventType.class, volumeEventParser, volumeBuses);
        GeneralEventBus generalBus = new GeneralEventBus(handler);
        GeneralEventBus secondaryGeneralBus = new GeneralEventBus(handler);
        GeneralEventBus[] generalBuses = {generalBus, secondaryGeneralBus};
        GeneralEventParser generalEventParser = new GeneralEventParser();
        EventHandler generalEventHandler = new EventHandler<>(new Handler(), handler, webView, "GeneralEventHandler",
                GeneralEventType.class, generalEventParser, generalBuses);
        ResizeEventBus resizeBus = new ResizeEventBus(handler);
        ResizeEventBus secondaryResizeBus = new ResizeEventBus(handler);
        ResizeEventBus[] resizeBuses = {resizeBus, secondaryResizeBus};
        ResizeEventParser resizeEventParser = new ResizeEventParser();
        EventHandler resizeEventHandler = new EventHandler<>(new Handler(), handler, webView, "ResizeEventHandler",
                ResizeEventType.class, resizeEventParser, resizeBuses);
        CastEventBus castBus = new CastEventBus(handler);
        CastEventBus secondaryCastBus = new CastEventBus(handler);
        CastEventBus[] castBuses = {castBus, secondaryCastBus};
        CastEventParser castEventParser = new CastEventParser();
        EventHandler castEventHandler = new EventHandler<>(new Handler(), handler, webView, "CastEventHandler",
                CastEventType.class, castEventParser, castBuses);
        // Gathers the seventeen per-category handlers and the listener list. Its playbackHandler
        // field is read back several times below, so the playback controller, WebView setup, PiP
        // and the Player all use the single PlaybackEventHandler built above.
        EventHandlers eventHandlers = new EventHandlers(adEventHandler, playlistEventHandler, playbackEventHandler,
                audioEventHandler, bufferEventHandler, captionsEventHandler, controlsEventHandler, metadataEventHandler,
                qualityEventHandler, playlistItemEventHandler, pipEventHandler, seekEventHandler,
                viewabilityEventHandler, volumeEventHandler, generalEventHandler, resizeEventHandler, castEventHandler,
                initializationListeners);
        // The primary set serves internal wiring: the state tracker, analytics, ads, UI and cast.
        // The Player receives almost every bus from the secondary set as its api* arguments; the
        // viewability bus is the one primary bus it also gets.
        EventBusSet primaryBuses = new EventBusSet(adBus, playlistBus, playbackBus, audioBus, bufferBus, captionsBus,
                controlsBus, metadataBus, qualityBus, playlistItemBus, pipBus, seekBus, viewabilityBus, volumeBus,
                generalBus, resizeBus, castBus);
        EventBus audioEvents = audioBus;
        EventBus bufferEvents = bufferBus;
        EventBusSet secondaryBuses = new EventBusSet(secondaryAdBus, secondaryPlaylistBus, secondaryPlaybackBus,
                secondaryAudioBus, secondaryBufferBus, secondaryCaptionsBus, secondaryControlsBus,
                secondaryMetadataBus, secondaryQualityBus, secondaryPlaylistItemBus, secondaryPipBus,
                secondarySeekBus, secondaryViewabilityBus, secondaryVolumeBus, secondaryGeneralBus,
                secondaryResizeBus, secondaryCastBus);
        // The hub keeps the handlers and both bus sets together. Its primaryBuses and
        // secondaryBuses fields are read back later for the UI model factory, so it must receive
        // the sets built just above.
        EventHub eventHub = new EventHub(eventHandlers, primaryBuses, secondaryBuses);
        // Both the registry and the analytics holder receive their sets by field assignment. A
        // copy-on-write set lets listeners be added or removed while another thread iterates it,
        // without a ConcurrentModificationException.
        ListenerRegistry listenerRegistry = new ListenerRegistry();
        listenerRegistry.registeredListeners = new CopyOnWriteArraySet<>();
        AnalyticsBusHolder analyticsBusHolder = new AnalyticsBusHolder();
        analyticsBusHolder.analyticsListeners = new CopyOnWriteArraySet<>();
        // Appended before any other entry this method adds, so the analytics holder comes ahead of
        // the cast provider, the listener set and the caller's listener in the notification loop.
        initializationListeners.add(analyticsBusHolder);
        ExoPlayerSettingImpl exoPlayerSettings = new ExoPlayerSettingImpl();
        ApiHelper apiHelper = new ApiHelper();
        ControlsContainerView controlsContainer = playerView.getControlsContainer();
        new ProviderFactory();
        new WebViewSetup();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // The dispatcher wraps the owner's lifecycle. It is passed to the providers, cast
        // discovery, analytics, view controller, ad handlers, UI helpers, PiP and the Player, so
        // each can observe lifecycle events of the hosting component.
        LifecycleEventDispatcher dispatcher = new LifecycleEventDispatcher(lifecycle);
        MediaCacheHolder mediaCacheHolder = new MediaCacheHolder();
        // The holder is registered for both ON_CREATE and ON_DESTROY on the same dispatcher, so it
        // sees the start and the end of the owner's lifecycle.
        dispatcher.addObserver(LifecycleEvent.ON_CREATE, mediaCacheHolder);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, mediaCacheHolder);
        PlaybackCommandSender playbackCommandSender = new PlaybackCommandSender();
        // The command sender gets its JsCallHelper by field. It therefore talks to the WebView
        // through the same bridge as the other helpers.
        playbackCommandSender.jsCallHelper = jsCallHelper;
        PlaybackEventHandler playbackHandler = eventHandlers.playbackHandler;
        EventBus captionsEvents = captionsBus;
        EventBus controlsEvents = controlsBus;
        EventBus castEvents = castBus;
        EventBus adEvents = adBus;
        EventBus qualityEvents = qualityBus;
        EventBus volumeEvents = volumeBus;
        EventBus generalEvents = generalBus;
        EventBus resizeEvents = resizeBus;
        EventBus seekEvents = seekBus;
        // The playback controller combines the primary playback and playlist buses, the shared
        // playback handler and the command sender. The same instance is later handed to
        // EventDispatcher, JwPlayerBridge, the UI model factory and the Player.
        PlaybackController playbackController = new PlaybackController(context, playbackBus, playlistBus,
                playbackHandler, playbackCommandSender);
        EventRelay eventRelay = new EventRelay();
        // Up to here the method only constructs objects. From here on it subscribes listeners and
        // configures the WebView, and it refuses any thread but the main one: a call from another
        // looper thread throws IllegalStateException at this point, before any listener has been
        // added.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread!");
        }
        // The event constants are kept in locals because the same values are reused for later
        // subscriptions. The TTFF listener hears every PLAYLIST_ITEM on the primary playlist bus
        // and every SETUP_ERROR on the primary general bus.
        PlaylistEventType playlistItemEvent = PlaylistEventType.PLAYLIST_ITEM;
        playlistBus.addListener(playlistItemEvent, ttffListener);
        GeneralEventType setupErrorEvent = GeneralEventType.SETUP_ERROR;
        generalEvents.addListener(setupErrorEvent, ttffListener);
        PlayerStateTracker stateTracker = new PlayerStateTracker();
        // Initial state before any event arrives: IDLE, volume 100, rate 1.0, the given config,
        // and controls visibility taken from the config's UI settings.
        stateTracker.state = PlayerState.IDLE;
        stateTracker.volume = 100;
        stateTracker.playbackRate = 1.0;
        stateTracker.config = playerConfig;
        stateTracker.controlsDisplayed = playerConfig.getUiConfig().isPlayerControlsContainerDisplayed();
        // The assignment inside the condition stores the config's mute flag, and when that flag is
        // true it forces the volume to 0. A muted config yields muted=true and volume=0; otherwise
        // the volume stays at 100.
        if (stateTracker.muted = stateTracker.config.getMute()) {
            stateTracker.volume = 0;
        }
        // From here the tracker is subscribed on the primary buses to playback state, captions,
        // resize, time and seek, quality, audio tracks, volume and mute, playback rate, controls
        // visibility, buffer, ad progress and cast events. These are the only events this method
        // routes to it, so an event type left out here never reaches it through these buses.
        playbackBus.addListener(PlaybackEventType.BUFFER, stateTracker);
        captionsEvents.addListener(CaptionsEventType.CAPTIONS_LIST, stateTracker);
        captionsEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, stateTracker);
        resizeEvents.addListener(ResizeEventType.RESIZE, stateTracker);
        playbackBus.addListener(PlaybackEventType.IDLE, stateTracker);
        PlaybackEventType pauseEvent = PlaybackEventType.PAUSE;
        playbackBus.addListener(pauseEvent, stateTracker);
        playbackBus.addListener(PlaybackEventType.PLAY, stateTracker);
        PlaybackEventType completeEvent = PlaybackEventType.COMPLETE;
        playbackBus.addListener(completeEvent, stateTracker);
        playbackBus.addListener(PlaybackEventType.ERROR, stateTracker);
        generalEvents.addListener(setupErrorEvent, stateTracker);
        playlistBus.addListener(playlistItemEvent, stateTracker);
        playlistBus.addListener(PlaylistEventType.PLAYLIST, stateTracker);
        seekEvents.addListener(SeekEventType.TIME, stateTracker);
        seekEvents.addListener(SeekEventType.SEEKED, stateTracker);
        qualityEvents.addListener(QualityEventType.LEVELS, stateTracker);
        qualityEvents.addListener(QualityEventType.VISUAL_QUALITY, stateTracker);
        audioEvents.addListener(AudioEventType.AUDIO_TRACKS, stateTracker);
        audioEvents.addListener(AudioEventType.AUDIO_TRACK_CHANGED, stateTracker);
        volumeEvents.addListener(VolumeEventType.MUTE, stateTracker);
        volumeEvents.addListener(VolumeEventType.VOLUME, stateTracker);
        playbackBus.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, stateTracker);
        controlsEvents.addListener(ControlsEventType.CONTROLBAR_VISIBILITY, stateTracker);
        bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, stateTracker);
        qualityEvents.addListener(QualityEventType.LEVELS_CHANGED, stateTracker);
        // Ad events come from the primary ad bus, so ad play, pause, time, completion, break end
        // and impression reach the same tracker as content playback.
        adEvents.addListener(AdvertisingEventType.AD_PLAY, stateTracker);
        adEvents.addListener(AdvertisingEventType.AD_PAUSE, stateTracker);
        adEvents.addListener(AdvertisingEventType.AD_COMPLETE, stateTracker);
        adEvents.addListener(AdvertisingEventType.AD_TIME, stateTracker);
        adEvents.addListener(AdvertisingEventType.AD_BREAK_END, stateTracker);
        adEvents.addListener(AdvertisingEventType.AD_IMPRESSION, stateTracker);
        castEvents.addListener(CastEventType.CAST, stateTracker);
        // Fullscreen starts off and the shared handler is attached. The bridge later exposes this
        // state as playerBridge.fullscreenState, which is what the fullscreen step at the end of
        // create reads.
        FullscreenState fullscreenState = new FullscreenState();
        fullscreenState.fullscreen = false;
        fullscreenState.handler = handler;
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(context);
        PreferencesStore preferencesStore = new PreferencesStore(context);
        g0_2 stateHolder = new g0_2(bridge);
        ListenerHolder listenerHolder = new ListenerHolder(bridge, stateHolder);
        SourceJsonHelper sourceJsonHelper = new SourceJsonHelper();
        // The source resolver is built on the shared bridge and a JSON helper. It is passed to the
        // cast playback provider and to both provider factory calls.
        MediaSourceResolver sourceResolver = new MediaSourceResolver(bridge, sourceJsonHelper);
        SourceSelector sourceSelector = new SourceSelector();
        // The item state helper wraps the listener holder built just above. It is passed on to
        // both ProviderFactory calls.
        ItemStateHelper itemStateHelper = new ItemStateHelper(listenerHolder);
        PlaybackEventBus primaryPlaybackBus = primaryBuses.playbackBus;
        AdvertisingEventBus primaryAdBus = primaryBuses.adBus;
        // The activity listener gets the context by field. It hears BEFORE_PLAY on the primary ad
        // bus and COMPLETE and PAUSE on the primary playback bus, reusing the constants stored
        // earlier.
        PlaybackActivityListener activityListener = new PlaybackActivityListener();
        activityListener.context = context;
        primaryAdBus.addListener(AdvertisingEventType.BEFORE_PLAY, activityListener);
        primaryPlaybackBus.addListener(completeEvent, activityListener);
        primaryPlaybackBus.addListener(pauseEvent, activityListener);
        JsCallHelper adJsCallHelper = new JsCallHelper(bridge);
        SeekHelper seekHelper = new SeekHelper(bridge);
        // isFireTv uses the same "AFT" prefix test as the cast lookup at the top. On such models
        // castContext, mediaRouter and castingHelper all stay null, and the flag is also passed to
        // both ProviderFactory calls.
        boolean isFireTv = model.startsWith("AFT");
        if (!castFeature.available) {
            castFeature.available = ClassChecker.isPresent(castFeature.className);
        }
        boolean castAvailable;
        // castAvailable, together with isFireTv, decides below whether cast discovery and cast
        // playback are built.
        if (castFeature.available) {
            new CastSupportChecker();
            castAvailable = CastSupportChecker.isSupported(context);
        } else {
            castAvailable = false;
        }
        SeekEventBus primarySeekBus = primaryBuses.seekBus;
        GeneralEventBus primaryGeneralBus = primaryBuses.generalBus;
        // The cast playback provider receives both the primary seek bus and this secondary seek
        // bus, which is also the seek bus later handed to the Player.
        SeekEventBus apiSeekBus = secondaryBuses.seekBus;
        CastingHelper castingHelper;
        // Cast discovery and cast playback are built only in this branch. The cast provider is
        // also appended to initializationListeners, so it receives the finished player through
        // onPlayerInitialized. CastingHelper pairs the provider with the discovery manager.
        if (!isFireTv && castAvailable) {
            CastJsBridge castJsBridge = new CastJsBridge(bridge);
            CastDiscoveryManager discoveryManager = new CastDiscoveryManager(castContext, mediaRouter, castJsBridge,
                    handler, dispatcher, primaryGeneralBus, sourceSelector, webView);
            CastPlaybackProvider castPlaybackProvider = new CastPlaybackProvider(castContext, castJsBridge, handler,
                    PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance(),
                    new CastMediaConverter(new SourceJsonHelper()), primarySeekBus, apiSeekBus, primaryAdBus,
                    playlistModel, primaryPlaybackBus, sourceResolver, webView, eventRelay);
            initializationListeners.add(castPlaybackProvider);
            castingHelper = new CastingHelper(castPlaybackProvider, discoveryManager);
        } else {
            // Without casting, a null castingHelper is passed as-is to EventDispatcher and
            // JwPlayerBridge, and ProviderSelector later reads it back from the bridge.
            castingHelper = null;
        }
        PlayerConfigJsonHelper playerConfigJsonHelper = PlayerConfigJsonHelperFactory.providePlayerConfigJsonHelperInstance();
        // WebView setup returns a Components holder. Its webAppBridge, scriptInjector and
        // jsPlayerHandler are read back later for the player bridge and the setup reporter, so
        // those objects come from this single call.
        WebViewSetup.Components webViewComponents = WebViewSetup.setUp(webView, context, handler, eventHub,
                ttffListener, eventHandlers.playbackHandler, bridge);
        SetupListener setupListener = new SetupListener();
        // The setup listener starts with a null result and watches SETUP on the primary general
        // bus. The same instance is passed to both provider factory calls and to the IMA handler.
        setupListener.result = null;
        primaryGeneralBus.addListener(GeneralEventType.SETUP, setupListener);
        // Providers are created first, then wrapped by ProviderController, and only after that
        // prepared with the same dependencies minus the WebView. The controller therefore already
        // exists when preparation runs.
        List<PlayerProvider> providers = ProviderFactory.createProviders(dispatcher, webView, handler, context,
                playerView, exoPlayerSettings, eventHub, stateTracker, analyticsBusHolder, ttffListener,
                listenerRegistry, isFireTv, initializationListeners, itemStateHelper, setupListener, playlistModel,
                sourceResolver, offlineDelegate);
        new MediaCacheHolder();
        ProviderController providerController = new ProviderController(providers, handler, webView);
        ProviderFactory.prepareProviders(dispatcher, handler, context, playerView, exoPlayerSettings, eventHub,
                stateTracker, analyticsBusHolder, ttffListener, listenerRegistry, isFireTv, initializationListeners,
                itemStateHelper, setupListener, playlistModel, sourceResolver, offlineDelegate);
        // deviceType starts at 6 and is only changed below, for models not starting with "AFT".
        // The version string joins the fixed prefix with the boxed 6, which gives "4.19.0+6".
        int deviceType = 6;
        String playerVersion = "4.19.0+" + String.valueOf(Integer.valueOf(6));
        Context analyticsContext = context.getApplicationContext();
        VolumeEventBus primaryVolumeBus = primaryBuses.volumeBus;
        ResizeEventBus primaryResizeBus = primaryBuses.resizeBus;
        CacheReleaser cacheReleaser = new CacheReleaser();
        // The media cache is static and created lazily: the first create call in the process
        // builds it from this context, and later calls reuse it, so it outlives any single player.
        // The releaser only receives a reference to it.
        if (MediaCacheHolder.sharedCache == null) {
            MediaCacheHolder.sharedCache = CacheProvider.create(context);
        }
        cacheReleaser.cache = MediaCacheHolder.sharedCache;
        dispatcher.addObserver(onDestroy, cacheReleaser);
        AnalyticsSettings analyticsSettings = new AnalyticsSettings();
        // The analytics tracker receives the version string, the application context, the primary
        // ad, volume, resize and general buses, the cache releaser, the dispatcher and the
        // settings.
        new AnalyticsTracker(playerView, playerVersion, analyticsContext, primaryAdBus, primaryVolumeBus,
                primaryResizeBus, primaryGeneralBus, cacheReleaser, dispatcher, analyticsSettings, apiHelper);
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        // If the package lookup fails, the stack trace is printed and the app name falls back to
        // "Unknown" instead of aborting setup.
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        String appName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString()
                : "Unknown";
        String packageName = context.getPackageName();
        String sdkVersion = "4.19.0+" + String.valueOf(Integer.valueOf(6));
        String deviceModel = Build.MODEL;
        // For models not starting with "AFT": a model starting with "KF" gets 1 unless it ends
        // with "WI" or "WA", which gives 8. Any other model gets 1 unless it equals one of the
        // listed names, which gives 8. Traced: "KFXYWI" gives 8, "KFXY" gives 1, "Pixel" gives 1,
        // "Kindle Fire" gives 8, and "AFT" models keep 6.
        if (!deviceModel.startsWith("AFT")) {
            deviceType = (deviceModel.startsWith("KF") ? !deviceModel.endsWith("WI") && !deviceModel.endsWith("WA")
                    : !deviceModel.equals("Kindle Fire") && !deviceModel.equals("KFOT")
                            && !deviceModel.equals("KFTT")) ? 1 : 8;
        }
        // The strings are the values of Context.CAPTIONING_SERVICE and
        // Context.ACCESSIBILITY_SERVICE. The casts assume both services are returned.
        boolean captionsEnabled = ((CaptioningManager) context.getSystemService("captioning")).isEnabled();
        boolean touchExplorationEnabled = ((AccessibilityManager) context.getSystemService("accessibility"))
                .isTouchExplorationEnabled();
        // Flag 1 is MediaCodecList.ALL_CODECS, so the list covers every codec the device reports,
        // not only those meant for regular playback.
        MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
        // Comma-separated list of all available codec names
        String codecNames = "";
        // Three codecs a, b and c give "a,", then "a,b,", then "a,b,c". The separator is appended
        // after every name except the one at the last index, so the result has no trailing comma.
        for (int index = 0; index < codecInfos.length; index++) {
            MediaCodecInfo info = codecInfos[index];
            if (index != codecInfos.length - 1) {
                codecNames = QueryBuilder.from(codecNames).append(info.getName()).append(",").toString();
            } else {
                codecNames = QueryBuilder.from(codecNames).append(info.getName()).toString();
            }
        }
        // The playback info is filled field by field and then shared by the player bridge and the
        // setup reporter, so all fields are set before either is built.
        PlaybackInfo playbackInfo = new PlaybackInfo();
        playbackInfo.appName = appName;
        playbackInfo.packageName = packageName;
        playbackInfo.playerVersion = sdkVersion;
        playbackInfo.captionsEnabled = captionsEnabled;
        playbackInfo.touchExplorationEnabled = touchExplorationEnabled;
        playbackInfo.codecNames = codecNames;
        playbackInfo.deviceType = deviceType;
        // EventDispatcher combines the bridge, the state tracker, the possibly null casting helper
        // and the playback controller. It is handed to the player bridge, ad handlers, web binder,
        // UI models, PiP and the Player.
        EventDispatcher eventDispatcher = new EventDispatcher(bridge, stateTracker, castingHelper, playbackController);
        PlaylistEventBus primaryPlaylistBus = primaryBuses.playlistBus;
        CastEventBus primaryCastBus = primaryBuses.castBus;
        ResizeEventBus apiResizeBus = secondaryBuses.resizeBus;
        WebAppBridge webAppBridge = webViewComponents.webAppBridge;
        ScriptInjector scriptInjector = webViewComponents.scriptInjector;
        // The player bridge aggregates most objects built so far. Later code reads its
        // stateTracker, providerController, castingHelper, fullscreenState and stateSource fields
        // back instead of using the locals.
        JwPlayerBridge playerBridge = new JwPlayerBridge(context, dispatcher, handler, webView, playerView,
                playerConfig, primaryPlaybackBus, primaryPlaylistBus, primaryGeneralBus, primaryCastBus,
                primaryResizeBus, apiResizeBus, stateTracker, fullscreenState, playbackInfo, webAppBridge, seekHelper,
                ttffListener, deviceInfoProvider, preferencesStore, bridge, listenerHolder, playerConfigJsonHelper,
                scriptInjector, controlsContainer, playbackController, castingHelper, providerController,
                eventDispatcher);
        VideoViewHelper videoViewHelper = new VideoViewHelper(context, playerView, handler, stateTracker);
        // The view controller receives the primary ad, controls and resize buses, the video view
        // helper and the TTFF reporter. It is also passed to the IMA handler below.
        PlayerViewController viewController = new PlayerViewController(context, dispatcher, playerView, handler,
                stateTracker, exoPlayerSettings, primaryAdBus, primaryBuses.controlsBus, primaryResizeBus,
                videoViewHelper, ttffListener.reporter, offlineDelegate);
        CastFeature imaFeature = CastFeature.IMA;
        // Same cached presence check as for casting, applied to the IMA feature's class name.
        if (!imaFeature.available) {
            imaFeature.available = ClassChecker.isPresent(imaFeature.className);
        }
        boolean imaAvailable = imaFeature.available;
        ViewabilityEventBus primaryViewabilityBus = primaryBuses.viewabilityBus;
        // IMA types are created only inside this branch, so ImaAdsHandler and DaiHandler are built
        // only when the IMA classes were found. Both share the provider controller, the player
        // bridge and the separate adJsCallHelper.
        if (imaAvailable) {
            ImaProviderHelper imaProviderHelper = new ImaProviderHelper(providerController);
            AdScheduleJsonHelper adScheduleJsonHelper = new AdScheduleJsonHelper();
            AdvertisingConfigJsonHelper advertisingConfigJsonHelper = new AdvertisingConfigJsonHelper();
            int sdkInt = Build.VERSION.SDK_INT;
            // The ad container helper receives the view group passed to create together with the
            // device's SDK level.
            AdContainerHelper adContainerHelper = new AdContainerHelper(viewGroup, sdkInt);
            AdsRequestFactory adsRequestFactory = new AdsRequestFactory();
            AdsRenderingFactory adsRenderingFactory = new AdsRenderingFactory();
            ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
            new ImaAdsHandler(context, dispatcher, webView, handler, bridge, viewGroup, imaProviderHelper,
                    adContainerHelper, viewController, playerBridge, stateTracker, primaryViewabilityBus,
                    primaryAdBus, adScheduleJsonHelper, advertisingConfigJsonHelper, adsRequestFactory,
                    adsRenderingFactory, imaSdkFactory, setupListener, adJsCallHelper);
            AdTagJsonHelper adTagJsonHelper = new AdTagJsonHelper();
            DaiSettings daiSettings = new DaiSettings();
            new DaiHandler(viewGroup, webView, handler, context, dispatcher, playerBridge, eventDispatcher, bridge,
                    daiSettings, primaryPlaybackBus, primaryPlaylistBus, primarySeekBus, apiHelper,
                    providerController, adTagJsonHelper, primaryGeneralBus, adJsCallHelper, lifecycleOwner);
        }
        // The web player binder links the WebView to the player bridge and the event dispatcher,
        // and it is given the primary ad and general buses.
        new WebPlayerBinder(webView, playerBridge, eventDispatcher, primaryAdBus, primaryGeneralBus);
        LicenseUtil licenseUtil = new LicenseUtil();
        LicenseChecker licenseChecker = new LicenseChecker();
        FeatureLicenseHelper featureLicenseHelper = new FeatureLicenseHelper();
        LicenseJsonHelper licenseJsonHelper = new LicenseJsonHelper();
        WebAppBridge setupWebAppBridge = webViewComponents.webAppBridge;
        JsPlayerHandler jsPlayerHandler = webViewComponents.jsPlayerHandler;
        // The setup reporter combines the WebView, the setup components from WebViewSetup, the
        // playback info and the license helpers created just above.
        SetupReporter setupReporter = new SetupReporter(context, webView, setupWebAppBridge, jsPlayerHandler,
                playbackInfo, licenseUtil, licenseChecker, featureLicenseHelper, licenseJsonHelper);
        // A second PreferencesStore over the same context, created for the UI model factory; the
        // first one went to the player bridge.
        PreferencesStore uiPreferencesStore = new PreferencesStore(context);
        WebCommandSender webCommandSender = new WebCommandSender(bridge);
        // State tracker, provider controller and casting helper are taken from the bridge, so the
        // syncer and the selector use whatever the bridge holds.
        PlayerStateTracker bridgeStateTracker = playerBridge.stateTracker;
        StateSyncer stateSyncer = new StateSyncer(bridge, bridgeStateTracker);
        ProviderController bridgeProviderController = playerBridge.providerController;
        CastingHelper bridgeCastingHelper = playerBridge.castingHelper;
        ProviderSelector providerSelector = new ProviderSelector(bridgeProviderController, bridgeCastingHelper);
        PlaylistItemJsonHelper updaterJsonHelper = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance();
        // The bridge's state source value is cast to the same type that was created earlier; any
        // other type stored there would throw ClassCastException here.
        g0_2 updaterState = (g0_2) playerBridge.stateSource.value;
        PlaylistUpdater playlistUpdater = new PlaylistUpdater(handler, webView, updaterState, updaterJsonHelper);
        androidx.lifecycle.c_2 lifecycleHelper = new androidx.lifecycle.c_2(bridge);
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(dispatcher, playerView, lifecycleHelper,
                primaryGeneralBus, primaryAdBus);
        ListenerSet listenerSet = new ListenerSet();
        // The listener set is built field by field: an empty map and queue, started false, and a
        // copy-on-write set for tracked listeners.
        listenerSet.entries = new HashMap<>();
        listenerSet.started = false;
        listenerSet.queue = new ArrayList<>();
        listenerSet.trackedListeners = new CopyOnWriteArraySet<>();
        // It hears PLAY, PLAYLIST_ITEM and SEEK on the primary buses. It receives the provider
        // controller by chained assignment, which keeps the same object in
        // listenerProviderController, and it is appended to initializationListeners before the
        // caller's listener.
        primaryPlaybackBus.addListener(PlaybackEventType.PLAY, listenerSet);
        primaryPlaylistBus.addListener(PlaylistEventType.PLAYLIST_ITEM, listenerSet);
        primarySeekBus.addListener(SeekEventType.SEEK, listenerSet);
        ProviderController listenerProviderController = listenerSet.providerController = providerController;
        initializationListeners.add(listenerSet);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        // The accessibility helper watches the primary playback, playlist, ad and cast buses. It
        // is passed to the UI model factory and to the Player.
        AccessibilityStateHelper accessibilityHelper = new AccessibilityStateHelper(dispatcher, handler,
                primaryPlaybackBus, primaryPlaylistBus, primaryAdBus, primaryCastBus, accessibilityManager);
        // Both the primary and the secondary viewability bus are added to the tracker's own set.
        // Because it is a set, adding the same bus twice would have no effect.
        CopyOnWriteArraySet trackedViewabilityBuses = viewabilityTracker.viewabilityBuses;
        trackedViewabilityBuses.add(primaryViewabilityBus);
        ViewabilityEventBus apiViewabilityBus = secondaryBuses.viewabilityBus;
        trackedViewabilityBuses.add(apiViewabilityBus);
        // The UI state tracker watches the primary general, playback, playlist and ad buses, and
        // it is passed to the UI model factory.
        UiStateTracker uiStateTracker = new UiStateTracker(primaryGeneralBus, primaryPlaybackBus, primaryPlaylistBus,
                primaryAdBus);
        OfflineSettings offlineSettings = new OfflineSettings();
        // The offline helper receives the holder instance registered on the lifecycle earlier. The
        // media cache comes from the static accessor on MediaCacheHolder.
        OfflineHelper offlineHelper = new OfflineHelper(context, primaryPlaylistBus, mediaCacheHolder, offlineSettings);
        MediaCache mediaCache = MediaCacheHolder.getMediaCache(context);
        CacheUiConfig cacheUiConfig = new CacheUiConfig();
        ProviderConfig providerConfig = new ProviderConfig();
        MediaUiHelper mediaUiHelper = new MediaUiHelper(context);
        // The cache UI controller combines that cache with the primary playlist, seek and general
        // buses and its own config objects.
        CacheUiController cacheUiController = new CacheUiController(mediaCache, primaryPlaylistBus, primarySeekBus,
                primaryGeneralBus, cacheUiConfig, providerConfig, mediaUiHelper);
        WebViewCommands webViewCommands = new WebViewCommands(bridge);
        // The playback coordinator combines the event dispatcher, WebView commands, the primary
        // ad, playlist and general buses, the bridge's state tracker and the bridge itself.
        PlaybackCoordinator playbackCoordinator = new PlaybackCoordinator(context, eventDispatcher, webViewCommands,
                primaryAdBus, primaryPlaylistBus, primaryGeneralBus, bridgeStateTracker, playerBridge);
        // When casting was skipped, castContext is null and so is the session manager passed to
        // the UI model factory.
        SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;
        EventBusSet hubPrimaryBuses = eventHub.primaryBuses;
        EventBusSet hubSecondaryBuses = eventHub.secondaryBuses;
        // The UI model factory gets both bus sets from the hub together with the listener list. It
        // is the broadest consumer of the shared helpers and is later passed to the controls
        // binder, PiP and the Player.
        UiModelFactory uiModelFactory = new UiModelFactory(uiPreferencesStore, uiStateTracker, hubPrimaryBuses,
                hubSecondaryBuses, playerBridge, eventDispatcher, handler, accessibilityHelper, initializationListeners,
                offlineHelper, mediaRouter, sessionManager, playlistModel, cacheUiController, playlistSyncHelper,
                webCommandSender, stateSyncer, displayController, providerSelector, playbackController,
                webViewCommands, playbackCoordinator, eventRelay);
        // Binds the controls container taken from the player view to the UI models, on the shared
        // handler and the given lifecycle owner.
        ControlsBinder controlsBinder = new ControlsBinder(controlsContainer, handler, uiModelFactory, lifecycleOwner);
        // As fractions these bounds are 0.42 and 2.3. They are passed to the PiP controller as its
        // minimum and maximum aspect ratios.
        Rational minAspectRatio = new Rational(42, 100);
        Rational maxAspectRatio = new Rational(23, 10);
        PlaybackEventBus apiPlaybackBus = secondaryBuses.playbackBus;
        PlaybackEventHandler pipPlaybackHandler = eventHandlers.playbackHandler;
        PipController pipController = new PipController(eventDispatcher, uiModelFactory, bridgeStateTracker,
                pipPlaybackHandler, apiPlaybackBus, primaryAdBus, viewportHelper, playerView, minAspectRatio,
                maxAspectRatio, dispatcher);
        // The PiP controller is attached to the bridge by field, because the controller itself
        // needs objects that were built after the bridge.
        playerBridge.pipController = pipController;
        ProviderStateListener providerStateListener = new ProviderStateListener();
        // The state listener receives the same provider controller by field and is then registered
        // on that controller, so both hold a reference to each other.
        providerStateListener.providerController = listenerProviderController;
        listenerProviderController.registerStateListener(providerStateListener);
        StateCommandHandler stateCommandHandler = new StateCommandHandler(bridge, bridgeStateTracker);
        new ApiDefaults();
        AdvertisingEventBus apiAdBus = secondaryBuses.adBus;
        AudioEventBus apiAudioBus = secondaryBuses.audioBus;
        BufferEventBus apiBufferBus = secondaryBuses.bufferBus;
        CaptionsEventBus apiCaptionsBus = secondaryBuses.captionsBus;
        ControlsEventBus apiControlsBus = secondaryBuses.controlsBus;
        MetadataEventBus apiMetadataBus = secondaryBuses.metadataBus;
        PlaylistEventBus apiPlaylistBus = secondaryBuses.playlistBus;
        QualityEventBus apiQualityBus = secondaryBuses.qualityBus;
        PlaylistItemEventBus apiPlaylistItemBus = secondaryBuses.playlistItemBus;
        PipEventBus apiPipBus = secondaryBuses.pipBus;
        VolumeEventBus apiVolumeBus = secondaryBuses.volumeBus;
        GeneralEventBus apiGeneralBus = secondaryBuses.generalBus;
        CastEventBus apiCastBus = secondaryBuses.castBus;
        FullscreenState bridgeFullscreenState = playerBridge.fullscreenState;
        PlaybackEventHandler apiPlaybackHandler = eventHandlers.playbackHandler;
        // The Player receives the secondary api* buses, the primary viewability bus, and the
        // shared helpers read back from the bridge, the hub and the handler set. Everything it
        // needs must exist at this point, which is why it is built last.
        Player player = new Player(dispatcher, handler, playerView, webView, playerBridge, setupReporter,
                bridgeStateTracker, bridgeFullscreenState, listenerSet, listenerRegistry, playlistUpdater,
                analyticsBusHolder, exoPlayerSettings, apiHelper, ttffListener, viewabilityTracker,
                apiPlaybackHandler, primaryViewabilityBus, apiPlaybackBus, apiAdBus, apiAudioBus, apiBufferBus,
                apiCaptionsBus, apiControlsBus, apiMetadataBus, apiPlaylistBus, apiQualityBus, apiPlaylistItemBus,
                apiPipBus, apiSeekBus, apiViewabilityBus, apiVolumeBus, apiGeneralBus, apiResizeBus, apiCastBus,
                uiModelFactory, accessibilityHelper, controlsBinder, pipController, providerStateListener,
                playlistSyncHelper, webViewCommands, playbackCoordinator, webCommandSender, stateSyncer,
                providerSelector, jsCallHelper, stateCommandHandler, eventDispatcher);
        // The caller's listener is appended after every entry added above. It may be null, which
        // the notification loop skips.
        initializationListeners.add(initializationListener);
        // On the main thread, the fullscreen setup and listener callbacks run before create
        // returns. Otherwise the same steps are posted to handler and run after create has
        // returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            // An existing fullscreen handler first receives the view's current layout params. A
            // default handler created just below does not get this call in the same pass.
            FullscreenHandler currentFullscreenHandler = bridgeFullscreenState.fullscreenHandler;
            if (currentFullscreenHandler != null) {
                currentFullscreenHandler.updateLayoutParams(layoutParams);
            }
            if (bridgeFullscreenState.fullscreenHandler == null) {
                // A default handler can only be created when the context is an Activity, because
                // the fullscreen dialog and the handler provider both need one. The new handler is
                // stored in the fullscreen state and switched to fullscreen layout flags.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    FullscreenDelegate fullscreenDelegate = new FullscreenDelegate();
                    FullscreenHandlerProvider handlerProvider = new FullscreenHandlerProvider(fullscreenDelegate, 4);
                    Context viewContext = playerView.getContext();
                    FullscreenDialog dialog = new FullscreenDialog(activity, viewContext,
                            android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    (bridgeFullscreenState.fullscreenHandler = handlerProvider.createFullscreenHandler(activity,
                            handler, lifecycleOwner.getLifecycle(), playerView, dialog))
                            .setUseFullscreenLayoutFlags(true);
                } else {
                    // With a non-Activity context, no default handler is stored and only a warning
                    // is logged, so fullscreen stays unavailable unless the caller supplies a
                    // handler.
                    Log.w("JWPlayer",
                            "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
                }
            }
            // Listeners are called in list order with the finished player, and null entries are
            // skipped. The raw list is cast to the listener type, so every entry must implement
            // it.
            for (JWPlayer.PlayerInitializationListener listener : (ArrayList<JWPlayer.PlayerInitializationListener>) initializationListeners) {
                if (listener != null) {
                    listener.onPlayerInitialized(player);
                }
            }
        } else {
            // Posted form of the same fullscreen and notification steps. It captures the bridge's
            // fullscreen state and the listener list, so entries added to that list before the
            // post runs are also notified.
            handler.post(() -> notifyInitialized(bridgeFullscreenState, playerView, context, handler, lifecycleOwner,
                    initializationListeners, player));
        }
        // The player is returned whether the listeners were called already or are still queued on
        // the handler.
        return player;
    }

    /**
     * Performs the same steps as the main-thread branch of create, on the handler's thread once
     * the posted task runs. It updates an existing fullscreen handler's layout params, creates a
     * default handler when none exists and the context is an Activity (logging a warning
     * otherwise), then calls every non-null listener in the list with the player.
     */
    private static void notifyInitialized(FullscreenState fullscreenState, JWPlayerView playerView, Context context,
            Handler handler, LifecycleOwner lifecycleOwner, ArrayList listeners, Player player) {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FullscreenHandler currentFullscreenHandler = fullscreenState.fullscreenHandler;
        if (currentFullscreenHandler != null) {
            currentFullscreenHandler.updateLayoutParams(layoutParams);
        }
        if (fullscreenState.fullscreenHandler == null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                FullscreenDelegate fullscreenDelegate = new FullscreenDelegate();
                FullscreenHandlerProvider handlerProvider = new FullscreenHandlerProvider(fullscreenDelegate, 4);
                FullscreenDialog dialog = new FullscreenDialog(activity, playerView.getContext(),
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                (fullscreenState.fullscreenHandler = handlerProvider.createFullscreenHandler(activity, handler,
                        lifecycleOwner.getLifecycle(), playerView, dialog)).setUseFullscreenLayoutFlags(true);
            } else {
                Log.w("JWPlayer",
                        "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
            }
        }
        for (JWPlayer.PlayerInitializationListener listener : (ArrayList<JWPlayer.PlayerInitializationListener>) listeners) {
            if (listener != null) {
                listener.onPlayerInitialized(player);
            }
        }
    }
}
