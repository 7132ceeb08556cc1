/*
 * Builds and owns one ExoPlayer session at a time for a media URL, and wires DRM, the offline
 * download cache, sideloaded captions and subtitle rendering into the host player view.
 * prepareMedia builds the player, either from a completed download or from the network, and stores
 * it in playback and on the VideoViewManager. It then attaches the surface, the listeners and the
 * event-bus subscriptions. releasePlayer undoes all of this and must run before prepareMedia can
 * build again. Lifecycle callbacks toggle the paused flag and the audio-capabilities receiver, and
 * a capabilities change rebuilds the session at its current position, while subtitle padding and
 * text scale follow control-bar visibility, fullscreen, layout size and the system captioning
 * settings.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.SubtitleView;

import com.brivotor.core.R;
import app.events.AdEventBus;
import app.events.EventBus;
import app.events.PlayerEventBus;
import app.events.types.AdEventType;
import app.events.types.ControlsEventType;
import app.events.types.PlayerEventType;
import app.glue.CallbackHandler;
import app.jwplayer.PlayerStateTracker;
import app.listeners.PlayerAttachListener;
import app.listeners.PlayerListener;
import app.media.CaptionConverter;
import app.media.MediaItemConverter;
import app.network.HttpDataSources;
import app.playback.metrics.EventLogger;
import app.player.surface.VideoSurface;
import app.tasks.CallbackRunnable;
import app.threads.PlaybackThread;
import app.video.FillStretchTask;
import app.video.UniformStretchTask;
import app.video.VideoSurfaceController;
import app.video.VideoViewManager;
import app.video.VideoViewTask;

import com.google.common.collect.ImmutableList;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.drm.MediaDrmCallback;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;

import io.appmetrica.analytics.impl.ko_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import l6.g0_2;

import playback.SurfaceTask;

/**
 * Registered with several buses and dispatchers. The control-bar and fullscreen subscriptions are
 * added for each session in prepareMedia and dropped in releasePlayer. The ad and lifecycle
 * subscriptions made in the constructor are never removed in this class.
 */
public final class PlayerController
        implements View.OnLayoutChangeListener,
        AudioCapabilitiesReceiver.Listener,
        com.jwplayer.lifecycle.d_2,
        com.jwplayer.lifecycle.e_2,
        com.jwplayer.lifecycle.f_2,
        AdvertisingEvents.OnAdPlayListener,
        VideoPlayerEvents.OnControlBarVisibilityListener,
        VideoPlayerEvents.OnFullscreenListener,
        PlayerListener,
        LifecycleListener {
    /**
     * One cookie store for the whole process. The constructor installs it as the default
     * CookieHandler unless it already is, so cookies kept through java.net handling outlive single
     * controllers and player rebuilds.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Cleared in the static initializer and on every releasePlayer call.
     */
    public static boolean active;
    /**
     * Guards audioCapsReceiver so that register and unregister each run once per change of state.
     * Within this class only setAudioReceiverRegistered writes it.
     */
    public boolean receiverRegistered;
    /**
     * Non-null from a successful prepareMedia until releasePlayer. While it is set, prepareMedia
     * returns it instead of building a new player, so any rebuild must release first.
     */
    public PlaybackSession playback;
    public SubtitleView subtitleView;
    /**
     * First child of the SubtitleView. All padding changes are applied here rather than on the
     * SubtitleView itself.
     */
    public View subtitleChildView;
    public String mediaUrl;
    /**
     * Taken from the playlist item and passed to every HTTP data source factory built for content
     * and manifests.
     */
    public Map<String, String> httpHeaders;
    public PlaylistItem playlistItem;
    public ArrayList sideloadedCaptions;
    /**
     * Remembered so that prepareMedia can attach it to each new player; setAnalyticsListener swaps
     * it on the live one.
     */
    public AnalyticsListener analyticsListener;
    /**
     * Set by b_ and never cleared. After that, prepareMedia builds nothing.
     */
    public boolean destroyed;
    /**
     * Set by b() and cleared by a(). While it is true, a new session starts with playWhenReady
     * false even when resume is requested.
     */
    public boolean paused;
    /**
     * Key for the offline download lookup. It is updated only when prepareMedia receives a
     * playlist item.
     */
    public String mediaId;
    /**
     * Holds PlayerAttachListener instances, which are cast when iterated. Copy-on-write iteration
     * in prepareMedia walks a snapshot, so listeners added or removed meanwhile do not disturb the
     * loop.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Wraps the current player and its load listener. It is replaced on every build and is not
     * cleared on release.
     */
    public PlayerEventForwarder playerAdapter = null;
    public final Context context;
    public final JWPlayerView playerView;
    public final Handler mainHandler;
    public final PlayerStateTracker config;
    public final ExoPlayerSettings exoSettings;
    public final EventBus eventBus;
    public final PlayerEventBus playerEventBus;
    public final VideoViewManager videoViewManager;
    public final EventLogger eventLogger;
    public final AudioCapabilitiesReceiver audioCapsReceiver;
    public OfflineDelegate offlineDelegate;
    /**
     * Pixel sizes read once in the constructor. The bottom padding is subtitleBottomMargin, plus
     * controlBarHeight while the control bar is visible.
     */
    public final int controlBarHeight;
    public final int subtitleBottomMargin;

    static {
        // Cookies are accepted only from the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        active = false;
    }

    /**
     * Stores the collaborators and registers the audio-capabilities receiver at once, so
     * capability changes are seen even before the first build. It then subscribes to ad-play
     * events and to pause, resume and destroy lifecycle events.
     */
    public PlayerController(
            Context context,
            LifecycleEventDispatcher dispatcher,
            JWPlayerView playerView,
            Handler mainHandler,
            PlayerStateTracker config,
            ExoPlayerSettings exoSettings,
            AdEventBus adEventBus,
            EventBus eventBus,
            PlayerEventBus playerEventBus,
            VideoViewManager videoViewManager,
            EventLogger eventLogger,
            OfflineDelegate offlineDelegate) {
        this.context = context;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.config = config;
        this.exoSettings = exoSettings;
        this.eventBus = eventBus;
        this.playerEventBus = playerEventBus;
        this.videoViewManager = videoViewManager;
        this.eventLogger = eventLogger;
        this.audioCapsReceiver = new AudioCapabilitiesReceiver(context, this);
        this.offlineDelegate = offlineDelegate;
        this.setAudioReceiverRegistered(true);
        // Compared by identity, so a default that is already this manager is left alone. Any other
        // default handler is replaced.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        adEventBus.addListener(AdEventType.AD_PLAY, this);
        dispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        dispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
        dispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, this);
        this.controlBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        this.subtitleBottomMargin =
                context.getResources().getDimensionPixelOffset(R.dimen.jw_subtitles_bottom_margin_default);
    }

    /**
     * Returns the current playback unchanged when a session exists or the controller is destroyed;
     * after b_ that value is null. Otherwise it builds and returns a new session. A mediaType of
     * -1 asks for detection from the URI. A start above 0 seeks there. Sideloaded captions are
     * merged in only on the network path. Attach listeners are notified only when
     * shouldFireTransition is true.
     */
    public final BasePlayerHolder prepareMedia(String mediaUrl, boolean resume, long start, boolean shouldFireTransition, int mediaType, PlaylistItem playlistItem, float playbackSpeed, @Nullable ArrayList captions, boolean wasUsingTextureView) {
        if (this.destroyed) {
            return this.playback;
        } else if (this.playback != null) {
            return this.playback;
        } else {
            // Stored before the build so that onAudioCapabilitiesChanged can rebuild with the same
            // URL.
            this.mediaUrl = mediaUrl;
            DrmCallbackWrapper mediaDrmCallbackWrapper = null;
            if (playlistItem != null) {
                this.mediaId = playlistItem.getMediaId();
                this.httpHeaders = playlistItem.getHttpHeaders();
            }

            this.sideloadedCaptions = captions;
            this.playlistItem = playlistItem;
            // A fresh latch for each build. It is counted down only after the new session is
            // stored on videoViewManager, so anything awaiting it then finds playbackSession set.
            this.videoViewManager.readyLatch = new CountDownLatch(1);
            View videoView = this.videoViewManager.videoView;
            // A view is created on the view handler when none exists or a TextureView is
            // configured, but never while video is disabled. The task runs later, so its surface
            // may not exist yet when the player is built below.
            if ((videoView == null || this.videoViewManager.config.playerConfig.useTextureView())
                    && !this.videoViewManager.videoDisabled) {
                boolean useTextureView = this.videoViewManager.config.playerConfig.useTextureView();
                Runnable surfaceSetRunnable = () -> {
                    VideoSurfaceController.createVideoView(this.videoViewManager, useTextureView, wasUsingTextureView);
                };
                this.videoViewManager.handler.post(surfaceSetRunnable);
            }

            // The SubtitleView is made once per controller. On the main thread it is created
            // directly; from any other thread a callback is posted to the main handler instead.
            if (this.subtitleView == null) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    this.createSubtitleView();
                } else {
                    this.mainHandler.post(new CallbackRunnable(this, 23));
                }
            }

            // Look for a DRM callback on the playlist item whose file or one of its sources matches the URL
            List<PlaylistItem> playlists = this.config.playerConfig.getPlaylist();
            // The first playlist item that has a DRM callback and whose file, or any of whose
            // source files, equals mediaUrl ignoring case supplies the callback. The labelled
            // continue moves on to the next item when its sources run out, and the labelled break
            // ends the whole search. Example: item A matches but has no callback, and item B has a
            // matching source and a callback, so B's callback is used.
            if (playlists != null) {
                label99:
                for (PlaylistItem playlist : playlists) {
                    if (playlist.getFile() != null && playlist.getFile().equalsIgnoreCase(mediaUrl) && playlist.getMediaDrmCallback() != null) {
                        MediaDrmCallback mediaDrmCallback = playlist.getMediaDrmCallback();
                        ko_2 callbackExecutor = new ko_2(9);
                        mediaDrmCallbackWrapper = new DrmCallbackWrapper(mediaDrmCallback, callbackExecutor);
                        break;
                    }

                    Iterator<MediaSource> sourceIterator = playlist.getSources().iterator();

                    while (true) {
                        MediaSource source;
                        do {
                            if (!sourceIterator.hasNext()) {
                                continue label99;
                            }

                            source = sourceIterator.next();
                        } while (source.getFile() == null || !source.getFile().equalsIgnoreCase(mediaUrl) || playlist.getMediaDrmCallback() == null);

                        MediaDrmCallback mediaDrmCallback = playlist.getMediaDrmCallback();
                        ko_2 callbackExecutor = new ko_2(9);
                        mediaDrmCallbackWrapper = new DrmCallbackWrapper(mediaDrmCallback, callbackExecutor);
                        break label99;
                    }
                }
            }

            // Default provider, using the shared DRM HTTP factory. It is replaced with a
            // DrmSessionProvider only when the search above found a callback.
            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            DrmSessionManagerProvider fallbackDrmSessionManagerProvider = drmSessionManagerProvider;
            drmSessionManagerProvider.setDrmHttpDataSourceFactory(HttpDataSources.drmFactory());
            if (mediaDrmCallbackWrapper != null) {
                fallbackDrmSessionManagerProvider = null;
                try {
                    fallbackDrmSessionManagerProvider = new DrmSessionProvider(mediaDrmCallbackWrapper);
                } catch (Throwable ignored) {
                }
            }

            boolean allowCrossProtocolRedirects = this.config.playerConfig.getAllowCrossProtocolRedirects();
            // The bandwidth meter goes only to the content data source factories, never to the
            // manifest factories built below.
            DefaultBandwidthMeter bandwidthMeter = (new DefaultBandwidthMeter.Builder(this.context)).build();
            ExoPlayerSettings settings = this.exoSettings;
            LoadControl loadControl = settings.getLoadControl();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            // Decoded text is delivered to a CallbackHandler wrapping this controller, on the main
            // handler's looper.
            CallbackHandler callbackHandler = new CallbackHandler(this);
            Looper playerLooper = this.mainHandler.getLooper();
            TextRenderer textRenderer = new TextRenderer(callbackHandler, playerLooper);
            // With legacy decoding on, the text renderer decodes subtitle samples itself.
            textRenderer.experimentalSetLegacyDecodingEnabled(true);
            // One load listener is shared by the content source and by the PlayerEventForwarder
            // created after the build.
            LoadEventListener mediaSourceEventListener = new LoadEventListener(this.eventLogger);
            // offlineDelegate is nulled by b_, but this line is never reached afterwards because
            // destroyed is set first.
            Download download = this.offlineDelegate.getDownload(this.mediaId);
            ExoPlayer player;
            // A missing download or playlist item, or any other download state, falls through to
            // network playback.
            if (download != null && download.state == 3 && playlistItem != null) {
                // Play a completed download from the offline cache
                DownloadRequest request = download.request;
                // The item is rebuilt from the playlist item. Its id, URI, MIME type, cache key
                // and stream keys are then overridden with the download request's values, so
                // playback reads what was downloaded. The title goes into the metadata, and the
                // playlist item is stored on the builder as well.
                MediaItem savedPlaylistItem;
                if (playlistItem == null) {
                    savedPlaylistItem = null;
                } else {
                    MediaItem.Builder itemBuilder = MediaItemConverter.toMediaItem(playlistItem).a();
                    MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                    metadataBuilder.a = playlistItem.getTitle();
                    itemBuilder.l = new MediaMetadata(metadataBuilder);
                    itemBuilder.a = request.id;
                    itemBuilder.b = request.uri;
                    itemBuilder.j = playlistItem;
                    itemBuilder.c = request.mimeType;
                    itemBuilder.g = request.customCacheKey;
                    itemBuilder.b(request.streamKeys);
                    ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
                    // Only tracks of kind CAPTIONS become subtitle configurations, and tracks of
                    // any other kind are dropped. An empty or null track list gives an empty
                    // subtitle list.
                    if (playlistItem.getTracks() != null && !playlistItem.getTracks().isEmpty()) {
                        subtitles = new ArrayList<>();
                        for (Caption caption : playlistItem.getTracks()) {
                            if (caption.getKind() == CaptionType.CAPTIONS) {
                                subtitles.add(CaptionConverter.toSubtitleConfig(caption));
                            }
                        }
                    }
                    itemBuilder.h = ImmutableList.copyOf(subtitles);
                    // A stored key set id means the download holds protected content. A DRM
                    // configuration carrying a copy of that id is added so the saved keys can be
                    // used.
                    if (request.keySetId != null) {
                        UUID drmScheme = C.d;
                        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(drmScheme);
                        byte[] keySetId = request.keySetId;
                        drmBuilder.h = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                        itemBuilder.e = new MediaItem.DrmConfiguration(drmBuilder).a();
                    }
                    savedPlaylistItem = itemBuilder.a();
                }
                // Data is read through the offline delegate's cache data source factory for the
                // built item, using the DRM provider chosen above.
                DefaultMediaSourceFactory mediaSourceFactory = (new DefaultMediaSourceFactory(this.context)).setDataSourceFactory(this.offlineDelegate.getCacheDataSourceFactory(savedPlaylistItem.a)).setDrmSessionManagerProvider(fallbackDrmSessionManagerProvider);
                // Extension renderer mode 0 (off) is used here, against 1 (on) for network
                // playback. The factory appends the shared text renderer after the video
                // renderers.
                DefaultRenderersFactory renderersFactory = (new TextRendererFactoryNoExt(this.context, textRenderer)).setExtensionRendererMode(0);
                // Playback runs on the PlaybackThread looper and callbacks arrive on the main
                // looper. The item is set and prepared before the session wraps the player.
                player = (new ExoPlayer.Builder(this.context)).setPlaybackLooper(PlaybackThread.looper()).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector).setLoadControl(loadControl).setMediaSourceFactory(mediaSourceFactory).setRenderersFactory(renderersFactory).build();
                player.setMediaItem(savedPlaylistItem);
                player.prepare();
            } else {
                Uri uri = Uri.parse(mediaUrl);
                boolean allowChunklessPreparation = settings.isChunkLessPreparationEnabled();
                Map<String, String> headers = this.httpHeaders;
                // A value of -1 asks for detection. The helper's results 0, 1 and 2, and anything
                // else, map to this switch's 1 (DASH), 0 (Smooth Streaming), 2 (HLS) and 3
                // (progressive). Example: a result of 1 gives mediaType 0, which builds an
                // SsMediaSource.
                if (mediaType == -1) {
                    if (g0_2.K(uri) == 0) {
                        mediaType = 1;
                    } else if (g0_2.K(uri) == 1) {
                        mediaType = 0;
                    } else if (g0_2.K(uri) == 2) {
                        mediaType = 2;
                    } else {
                        mediaType = 3;
                    }
                }

                androidx.media3.exoplayer.source.MediaSource contentSource;
                // A bare item is built from the URI when the playlist item has its own DRM
                // callback, when there is no playlist item, or when it has no DRM config. Only an
                // item that has a DRM config and no callback is converted whole, carrying that
                // config.
                if (playlistItem != null && playlistItem.getMediaDrmCallback() != null || playlistItem == null || playlistItem.getDrmConfig() == null) {
                    o6.f_2.a_2 dataSourceFactory;
                    if (uri.toString().startsWith("asset:///")) {
                        dataSourceFactory = new MediaItemConverter.ContextDataSourceFactory(this.context);
                    } else {
                        dataSourceFactory = MediaItemConverter.createHttpDataSourceFactory(this.context, headers, bandwidthMeter, allowCrossProtocolRedirects);
                    }

                    // Each type builds a plain media item for the URI
                    switch (mediaType) {
                        case 0: { // Smooth Streaming
                            // Chunks load through the metered factory. The manifest loads through
                            // a second HTTP factory with the same headers and no bandwidth meter.
                            DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                            SsMediaSource.Factory mediaSourceFactory = new SsMediaSource.Factory(chunkSourceFactory,
                                    MediaItemConverter.createHttpDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                    .setDrmSessionManagerProvider(fallbackDrmSessionManagerProvider);
                            // The item is assembled by hand, with an empty media id, default
                            // clipping, live and request metadata, and no stream keys or
                            // subtitles. DRM comes through the session manager provider set on the
                            // factory.
                            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
                            List streamKeys = Collections.EMPTY_LIST;
                            ImmutableList<MediaItem.SubtitleConfiguration> subtitles = ImmutableList.of();
                            MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;
                            l6.a_2.f(drmBuilder.b == null || drmBuilder.a != null);
                            // -9223372036854775807L is C.TIME_UNSET.
                            MediaItem.LocalConfiguration localConfiguration = new MediaItem.LocalConfiguration(uri, null,
                                    drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null,
                                    streamKeys, null, subtitles, null, -9223372036854775807L);
                            contentSource = mediaSourceFactory.createMediaSource(new MediaItem("",
                                    new MediaItem.ClippingProperties(clippingBuilder), localConfiguration,
                                    new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.J, requestMetadata));
                            break;
                        }
                        case 1: { // DASH
                            // Chunk and manifest loading are split the same way as for Smooth
                            // Streaming.
                            DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                            DashMediaSource.Factory mediaSourceFactory = new DashMediaSource.Factory(chunkSourceFactory,
                                    MediaItemConverter.createHttpDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                    .setDrmSessionManagerProvider(fallbackDrmSessionManagerProvider);
                            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
                            List streamKeys = Collections.EMPTY_LIST;
                            ImmutableList<MediaItem.SubtitleConfiguration> subtitles = ImmutableList.of();
                            MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;
                            l6.a_2.f(drmBuilder.b == null || drmBuilder.a != null);
                            MediaItem.LocalConfiguration localConfiguration = new MediaItem.LocalConfiguration(uri, null,
                                    drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null,
                                    streamKeys, null, subtitles, null, -9223372036854775807L);
                            contentSource = mediaSourceFactory.createMediaSource(new MediaItem("",
                                    new MediaItem.ClippingProperties(clippingBuilder), localConfiguration,
                                    new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.J, requestMetadata));
                            break;
                        }
                        case 2: { // HLS
                            // HLS uses a single factory for both playlists and segments. Chunkless
                            // preparation comes from ExoPlayerSettings.
                            HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory)
                                    .setDrmSessionManagerProvider(fallbackDrmSessionManagerProvider)
                                    .setAllowChunklessPreparation(allowChunklessPreparation);
                            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
                            List streamKeys = Collections.EMPTY_LIST;
                            ImmutableList<MediaItem.SubtitleConfiguration> subtitles = ImmutableList.of();
                            MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;
                            l6.a_2.f(drmBuilder.b == null || drmBuilder.a != null);
                            MediaItem.LocalConfiguration localConfiguration = new MediaItem.LocalConfiguration(uri, null,
                                    drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null,
                                    streamKeys, null, subtitles, null, -9223372036854775807L);
                            contentSource = mediaSourceFactory.createMediaSource(new MediaItem("",
                                    new MediaItem.ClippingProperties(clippingBuilder), localConfiguration,
                                    new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.J, requestMetadata));
                            break;
                        }
                        case 3: { // Progressive
                            // A new extractors factory is made for each build, and its flag is set
                            // while holding the factory's own lock.
                            r6.j_2 extractorsFactory = new r6.j_2();
                            synchronized (extractorsFactory) {
                                extractorsFactory.b = true;
                            }
                            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                                    .setDrmSessionManagerProvider(fallbackDrmSessionManagerProvider);
                            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
                            List streamKeys = Collections.EMPTY_LIST;
                            ImmutableList<MediaItem.SubtitleConfiguration> subtitles = ImmutableList.of();
                            MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;
                            l6.a_2.f(drmBuilder.b == null || drmBuilder.a != null);
                            MediaItem.LocalConfiguration localConfiguration = new MediaItem.LocalConfiguration(uri, null,
                                    drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null,
                                    streamKeys, null, subtitles, null, -9223372036854775807L);
                            contentSource = mediaSourceFactory.createMediaSource(new MediaItem("",
                                    new MediaItem.ClippingProperties(clippingBuilder), localConfiguration,
                                    new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.J, requestMetadata));
                            break;
                        }
                        default:
                            throw new IllegalStateException("Unsupported type: " + mediaType);
                    }
                } else {
                    // The item comes from MediaItemConverter and includes the playlist item's DRM
                    // config. The type switch below mirrors the one above but passes this item to
                    // each factory.
                    MediaItem mediaItem = MediaItemConverter.toMediaItem(playlistItem);
                    o6.f_2.a_2 dataSourceFactoryWithMediaSource;
                    if (uri.toString().startsWith("asset:///")) {
                        dataSourceFactoryWithMediaSource = new MediaItemConverter.ContextDataSourceFactory(this.context);
                    } else {
                        dataSourceFactoryWithMediaSource = MediaItemConverter.createHttpDataSourceFactory(this.context, headers, bandwidthMeter, allowCrossProtocolRedirects);
                    }

                    switch (mediaType) {
                        case 0: { // Smooth Streaming
                            DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactoryWithMediaSource);
                            contentSource = new SsMediaSource.Factory(chunkSourceFactory,
                                    MediaItemConverter.createHttpDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                    .createMediaSource(mediaItem);
                            break;
                        }
                        case 1: { // DASH
                            DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactoryWithMediaSource);
                            contentSource = new DashMediaSource.Factory(chunkSourceFactory,
                                    MediaItemConverter.createHttpDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                    .createMediaSource(mediaItem);
                            break;
                        }
                        case 2: // HLS
                            contentSource = new HlsMediaSource.Factory(dataSourceFactoryWithMediaSource)
                                    .setAllowChunklessPreparation(allowChunklessPreparation).createMediaSource(mediaItem);
                            break;
                        case 3: { // Progressive
                            r6.j_2 extractorsFactory = new r6.j_2();
                            synchronized (extractorsFactory) {
                                extractorsFactory.b = true;
                            }
                            contentSource = new ProgressiveMediaSource.Factory(dataSourceFactoryWithMediaSource, extractorsFactory).createMediaSource(mediaItem);
                            break;
                        }
                        default:
                            throw new IllegalStateException("Unsupported type: " + mediaType);
                    }
                }

                // Load events are delivered on the main handler to the same listener that the
                // PlayerEventForwarder receives.
                contentSource.addEventListener(this.mainHandler, mediaSourceEventListener);
                ArrayList captionSources = this.sideloadedCaptions;
                MergingMediaSource sideloadedCaptions = null;
                // The content source goes first, followed by one single-sample source for each
                // caption with a non-empty file. They are merged so the captions play as extra
                // text tracks. If every file is empty, the merge still holds just the content.
                if (captionSources != null && !captionSources.isEmpty()) {
                    ArrayList mediaSources = new ArrayList();
                    mediaSources.add(contentSource);

                    for (int i = 0; i < captionSources.size(); ++i) {
                        Caption captionTrack = (Caption) captionSources.get(i);
                        if (captionTrack.getFile() != null && !captionTrack.getFile().isEmpty()) {
                            o6.f_2.a_2 dataSourceFactoryWithMediaSource;
                            // Files that start with http load through a plain HTTP factory
                            // carrying the app user agent. Anything else goes through an o6.l_2
                            // factory that wraps such an HTTP factory.
                            if (captionTrack.getFile().startsWith("http")) {
                                o6.m_2.a_2 httpDataSourceFactory = new o6.m_2.a_2();
                                dataSourceFactoryWithMediaSource = httpDataSourceFactory;
                                httpDataSourceFactory.c = UserAgent.buildUserAgent(this.context);
                            } else {
                                String userAgent = UserAgent.buildUserAgent(this.context);
                                o6.m_2.a_2 httpDataSourceFactory = new o6.m_2.a_2();
                                httpDataSourceFactory.c = userAgent;
                                dataSourceFactoryWithMediaSource = new o6.l_2(this.context, null, httpDataSourceFactory);
                            }

                            com.jwplayer.api.b.a.h_2 gson = CaptionConverter.gson;
                            String captionFile = captionTrack.getFile();
                            Caption captionWithPath;
                            if (!captionFile.startsWith("/") && !captionFile.contains("//")) {
                                captionWithPath = (new Caption.Builder(captionTrack)).file("asset:///" + captionFile).build();
                            } else {
                                captionWithPath = captionTrack;
                            }

                            MediaItem.SubtitleConfiguration subtitleConfiguration = CaptionConverter.toSubtitleConfig(captionWithPath);
                            // The track id is SIDELOADED followed by the caption's full JSON, so
                            // two identical captions get the same id. The duration passed below is
                            // C.TIME_UNSET.
                            String captionId = "SIDELOADED" + CaptionConverter.gson.toJson(captionWithPath);
                            androidx.media3.exoplayer.source.MediaSource sideloadedCaptionSource = (new SingleSampleMediaSource.Factory(dataSourceFactoryWithMediaSource)).setTrackId(captionId).createMediaSource(subtitleConfiguration, -9223372036854775807L);
                            mediaSources.add(sideloadedCaptionSource);
                        }
                    }

                    sideloadedCaptions = new MergingMediaSource((androidx.media3.exoplayer.source.MediaSource[]) mediaSources.toArray(new androidx.media3.exoplayer.source.MediaSource[0]));
                }

                androidx.media3.exoplayer.source.MediaSource finalSource = sideloadedCaptions != null ? sideloadedCaptions : contentSource;
                // Extension renderer mode 1 (on) is used for network playback, and the shared text
                // renderer is still appended.
                DefaultRenderersFactory renderersFactory = (new TextRendererFactory(this.context, textRenderer)).setExtensionRendererMode(1);
                // No application looper is set here, unlike the offline path, so the builder's
                // default looper applies.
                player = (new ExoPlayer.Builder(this.context)).setPlaybackLooper(PlaybackThread.looper()).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                player.setMediaSource(finalSource);
                player.prepare();
            }

            // The session wraps the player, the forwarder and the track selector. It is stored on
            // videoViewManager before the latch is counted down, which publishes it to any waiter.
            this.playerAdapter = new PlayerEventForwarder(player, mediaSourceEventListener);
            this.playback = new PlaybackSession(player, this.playerAdapter, trackSelector);
            this.videoViewManager.playbackSession = this.playback;
            this.videoViewManager.readyLatch.countDown();
            PlaybackSession playbackSession = this.playback;
            // The speed is applied first. A controller paused through b() never auto-starts a new
            // session.
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            playbackSession.player.setPlaybackParameters(playbackParameters);
            this.playback.setPlayWhenReady(resume && !this.paused);
            // This controller receives the session's state, error and video-size callbacks. A
            // remembered analytics listener is added again so that it survives rebuilds.
            this.playback.events.listeners.add(this);
            if (this.analyticsListener != null) {
                this.playback.events.player.addAnalyticsListener(this.analyticsListener);
            }

            // The start is in milliseconds, as ExoPlayer.seekTo expects. Zero or a negative value
            // goes to the default position instead.
            if (start > 0L) {
                this.playback.player.seekTo(start);
            } else {
                this.playback.player.seekToDefaultPosition();
            }

            // If the current view already has a valid surface, it is handed to the session. The
            // session's surface, which may still be null, is then set on the player. The cast
            // assumes the view implements VideoSurface.
            View currentVideoView = this.videoViewManager.videoView;
            if (currentVideoView != null) {
                VideoSurface videoSurface = (VideoSurface) (currentVideoView);
                Surface surface = videoSurface.getSurface();
                if (surface != null && surface.isValid()) {
                    this.videoViewManager.playbackSession.setSurface(surface);
                }
            }
            PlaybackSession playbackSession2 = this.playback;
            playbackSession2.player.setVideoSurface(playbackSession2.surface);
            // These subscriptions are made for each session and removed in releasePlayer. A
            // follow-up task is then posted to the main handler.
            this.eventBus.addListener(ControlsEventType.CONTROLBAR_VISIBILITY, this);
            this.playerEventBus.addListener(PlayerEventType.FULLSCREEN, this);
            this.mainHandler.post(new androidx.appcompat.app.e_2(this, 17));

            // Each attach listener gets onPlayerCreated only when shouldFireTransition is true;
            // onAudioCapabilitiesChanged passes true.
            for (PlayerAttachListener attachListener : (CopyOnWriteArraySet<PlayerAttachListener>) this.listeners) {
                if (shouldFireTransition) {
                    attachListener.onPlayerCreated(this.playback);
                }
            }

            return this.playback;
        }
    }

    /**
     * On a live player, the previous analytics listener is removed before the new one is added;
     * passing null only detaches. The value is stored either way, so a later prepareMedia attaches
     * it. Without a session, only the stored value changes.
     */
    public final void setAnalyticsListener(AnalyticsListener analyticsListener) {
        if (this.playback != null) {
            if (this.analyticsListener != null) {
                this.playback.events.player.removeAnalyticsListener(this.analyticsListener);
            }

            if (analyticsListener != null) {
                this.playback.events.player.addAnalyticsListener(analyticsListener);
            }
        }

        this.analyticsListener = analyticsListener;
    }

    /**
     * Final teardown. It marks the controller destroyed first so prepareMedia cannot build again,
     * then drops the offline delegate, unregisters the audio receiver and fully releases both the
     * player and the view.
     */
    @Override
    public final void b_() {
        this.destroyed = true;
        this.offlineDelegate = null;
        this.setAudioReceiverRegistered(false);
        this.releasePlayer(true);
    }

    /**
     * Releases the surface first, then the player, then both references, so the video view manager
     * never keeps a released session. doFullRelease also releases the video view, and false keeps
     * the view for an immediate rebuild. The subscriptions and the on-screen cues are cleared even
     * when no session exists.
     */
    public final void releasePlayer(boolean doFullRelease) {
        active = false;
        this.mediaUrl = null;
        if (this.playback != null) {
            Surface surface = this.playback.surface;
            if (surface != null) {
                surface.release();
                this.playback.surface = null;
            }

            this.playback.player.release();
            this.playback = null;
            this.videoViewManager.playbackSession = null;
        }
        this.eventBus.removeListener(ControlsEventType.CONTROLBAR_VISIBILITY, this);
        this.playerEventBus.removeListener(PlayerEventType.FULLSCREEN, this);
        if (doFullRelease) {
            this.videoViewManager.releaseView();
        }
        SubtitleView subtitleView = this.subtitleView;
        if (subtitleView != null) {
            // Passing null clears any caption still on screen from the released player.
            subtitleView.setCues(null);
        }

    }

    /**
     * Does something only while video is disabled. It passes state 0 and the renderer index
     * recorded in disabledRendererIndex to the session, and posts a view task when no view exists.
     * It then resets the index to -1 and clears the flag, so a second call does nothing.
     */
    public final void detachSurface() {
        if (this.videoViewManager.videoDisabled) {
            if (this.videoViewManager.playbackSession != null) {
                this.videoViewManager.playbackSession.setRendererState(0, this.videoViewManager.disabledRendererIndex);
            }

            if (this.videoViewManager.videoView == null) {
                boolean useTextureView = this.videoViewManager.config.playerConfig.useTextureView();
                VideoViewTask surfaceClearRunnable = new VideoViewTask(0, this.videoViewManager, useTextureView);
                this.videoViewManager.handler.post(surfaceClearRunnable);
            }

            this.videoViewManager.disabledRendererIndex = -1;
            this.videoViewManager.videoDisabled = false;
        }
    }

    /**
     * Registering while already registered, or unregistering while not registered, does nothing,
     * which keeps the receiver's own register and unregister calls balanced.
     */
    public final void setAudioReceiverRegistered(boolean register) {
        if (register && !this.receiverRegistered) {
            this.audioCapsReceiver.register();
            this.receiverRegistered = true;
        } else if (!register && this.receiverRegistered) {
            this.audioCapsReceiver.unregister();
            this.receiverRegistered = false;
        }
    }

    /**
     * Builds a SubtitleView that fills its parent and is centered (MATCH_PARENT and
     * Gravity.CENTER), pads its first child, and applies the user's caption colors when captioning
     * is on. It then sets the first text scale and adds the view to container_subtitles if the
     * player view has that container. prepareMedia calls it directly only on the main thread.
     */
    public final void createSubtitleView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        this.subtitleView = new SubtitleView(this.context, null);
        this.subtitleView.setLayoutParams(layoutParams);
        this.subtitleChildView = this.subtitleView.getChildAt(0);
        int margin = this.subtitleBottomMargin;
        this.subtitleChildView.setPadding(margin, margin, margin, margin);
        CaptioningManager captioningManager = (CaptioningManager) this.context.getSystemService("captioning");
        // A disabled captioning service is treated as absent, so the SubtitleView keeps its own
        // style.
        if (captioningManager != null && !captioningManager.isEnabled()) {
            captioningManager = null;
        }

        // Apply the system caption style when captioning is enabled
        if (captioningManager != null) {
            CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
            // The style takes the user's foreground, background and edge colors with the default
            // typeface; the other two arguments are fixed at 0 and 1.
            x7.a_2 style = new x7.a_2(userStyle.foregroundColor, userStyle.backgroundColor, 0, 1, userStyle.edgeColor, Typeface.DEFAULT);
            this.subtitleView.setStyle(style);
            this.subtitleView.b();
        }

        // A null event skips the fullscreen check, so the full, unreduced scale is applied.
        this.updateSubtitleStyle((FullscreenEvent) null);
        // Listening to its own layout lets size changes run updateSubtitleStyle again.
        this.subtitleView.addOnLayoutChangeListener(this);
        FrameLayout subtitlesContainer = (FrameLayout) this.playerView.findViewById(R.id.container_subtitles);
        if (subtitlesContainer != null) {
            subtitlesContainer.addView(this.subtitleView);
        }

    }

    @Override
    public final void onAdPlay(AdPlayEvent event) {
    }

    /**
     * Rebuilds the session when the audio capabilities change. Play state and position are read
     * first, and the URL is read before releasePlayer nulls it. The view is kept, the type is
     * detected again through -1, the same playlist item and captions are reused, and the speed
     * goes back to 1.0.
     */
    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (this.playback != null) {
            boolean playWhenReady = this.playback.player.getPlayWhenReady();
            long position = this.playback.player.getCurrentPosition();
            String mediaUri = this.mediaUrl;
            this.releasePlayer(false);
            this.prepareMedia(mediaUri, playWhenReady, position, true, -1, this.playlistItem, 1.0F, this.sideloadedCaptions, false);
        }
    }

    /**
     * While the bar is visible, controlBarHeight is added to the bottom padding so captions sit
     * above the bar. Example: a margin of 16 and a bar of 48 give a bottom padding of 64, which
     * drops back to 16 when the bar hides. Nothing happens before the subtitle view exists.
     */
    @Override
    public final void onControlBarVisibilityChanged(ControlBarVisibilityEvent event) {
        if (this.subtitleChildView != null) {
            if (event.isVisible()) {
                int margin = this.subtitleBottomMargin;
                this.subtitleChildView.setPadding(margin, margin, margin, this.controlBarHeight + margin);
            } else {
                int margin = this.subtitleBottomMargin;
                this.subtitleChildView.setPadding(margin, margin, margin, margin);
            }

        }
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        this.updateSubtitleStyle(event);
    }

    /**
     * Restyles only when the width or height actually changed; a move that keeps the same size is
     * ignored. The fullscreen state is read from the player view's player.
     */
    @Override
    public final void onLayoutChange(View layout, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (layout.getWidth() != oldRight - oldLeft || layout.getHeight() != oldBottom - oldTop) {
            this.updateSubtitleStyle(new FullscreenEvent(this.playerView.getPlayer(), this.playerView.getPlayer().getFullscreen()));
        }
    }

    /**
     * Unregisters the audio receiver and marks the controller paused. The running session itself
     * is not paused here.
     */
    @Override
    public final void b() {
        this.setAudioReceiverRegistered(false);
        this.paused = true;
    }

    /**
     * The scale is 0.0533 times a factor. When the system font scale does not exceed the caption
     * scale, the factor is the caption scale. Otherwise it is still the caption scale, except that
     * a caption scale of exactly 1.0 becomes 1.5. Examples: font 1.3 with captioning off gives
     * 0.0533 × 1.5 ≈ 0.080; font 1.0 with caption scale 2.0 gives 0.1066; font 1.3 with caption
     * scale 1.2 gives 0.064. subtitleView must already exist.
     */
    @Override
    public final void updateSubtitleStyle(@Nullable FullscreenEvent fullscreenEvent) {
        float increasedFontScale = 0.0533F;
        float fontScale = this.context.getResources().getConfiguration().fontScale;

        float systemGlobalFontScale = 1.0F;
        Context context = this.context;
        CaptioningManager systemCaptionFontScale = (CaptioningManager) context.getSystemService("captioning");
        if (systemCaptionFontScale != null && systemCaptionFontScale.isEnabled()) {
            systemGlobalFontScale = systemCaptionFontScale.getFontScale();
        }

        // A larger system font with default caption scale bumps captions to 1.5x
        if (fontScale > systemGlobalFontScale) {
            context = this.context;
            systemCaptionFontScale = (CaptioningManager) context.getSystemService("captioning");
            if ((systemCaptionFontScale != null && systemCaptionFontScale.isEnabled() ? systemCaptionFontScale.getFontScale() : 1.0F) == 1.0F) {
                systemGlobalFontScale = 1.5F;
            }

            increasedFontScale = systemGlobalFontScale * 0.0533F;
        } else {
            systemCaptionFontScale = (CaptioningManager) this.context.getSystemService("captioning");
            systemGlobalFontScale = systemCaptionFontScale != null && systemCaptionFontScale.isEnabled() ? systemCaptionFontScale.getFontScale() : 1.0F;
            increasedFontScale *= systemGlobalFontScale;
        }

        // An orientation of 1 is ORIENTATION_PORTRAIT. Only fullscreen in portrait divides the
        // scale by 3, so for example 0.080 becomes about 0.027.
        boolean isPortrait = this.context.getResources().getConfiguration().orientation == 1;
        if (fullscreenEvent != null) {
            if (fullscreenEvent.getFullscreen() && isPortrait) {
                this.subtitleView.d = 1;
                this.subtitleView.e = increasedFontScale / 3.0F;
                this.subtitleView.c();
                return;
            }

            this.subtitleView.d = 1;
            this.subtitleView.e = increasedFontScale;
            this.subtitleView.c();
        } else {
            this.subtitleView.d = 1;
            this.subtitleView.e = increasedFontScale;
            this.subtitleView.c();
        }
    }

    @Override
    public final void c() {
    }

    /**
     * Posts a surface task only when the player is playing and in state 3 (Player.STATE_READY);
     * every other transition is ignored.
     */
    @Override
    public final void onPlayerStateChanged(boolean isPlaying, int playbackState) {
        if (isPlaying && playbackState == 3) {
            SurfaceTask surfaceRunnable = new SurfaceTask(this.videoViewManager, 4, 1);
            this.videoViewManager.handler.post(surfaceRunnable);
        }

    }

    @Override
    public final void onPlayerError(Exception error) {
    }

    /**
     * The aspect ratio is the width times the size's d field divided by the height, or 0 when
     * either dimension is 0. Example: 1920x1080 with d equal to 1.0 gives about 1.778. The
     * configured stretching picks the task posted to the view handler: uniform and none share one
     * task, fill and exactfit each have their own, and any other value posts nothing.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.a;
        int height = videoSize.b;
        float aspectRatio;
        if (height != 0 && width != 0) {
            aspectRatio = width * videoSize.d / height;
        } else {
            aspectRatio = 0.0F;
        }
        String stretching = this.videoViewManager.config.playerConfig.getStretching();
        Handler viewHandler = this.videoViewManager.handler;
        switch (stretching) {
            case "uniform":
            case "none":
                viewHandler.post(new UniformStretchTask(this.videoViewManager, aspectRatio));
                return;
            case "fill":
                viewHandler.post(new FillStretchTask(this.videoViewManager, aspectRatio));
                return;
            case "exactfit":
                viewHandler.post(new androidx.appcompat.widget.y0_2(this.videoViewManager, 24));
                return;
            default:
                return;
        }
    }

    /**
     * Posts a surface task with state 0 when the tracked player state is IDLE and 4 otherwise. It
     * then registers the audio receiver again and clears paused, so later sessions may auto-play.
     */
    @Override
    public final void a() {
        int surfaceState = this.config.state == PlayerState.IDLE ? 0 : 4;
        SurfaceTask surfaceRunnable = new SurfaceTask(this.videoViewManager, surfaceState, 1);
        this.videoViewManager.handler.post(surfaceRunnable);
        this.setAudioReceiverRegistered(true);
        this.paused = false;
    }

    /**
     * Uses the matched playlist callback for every item. get ignores its argument and builds a new
     * DefaultDrmSessionManager around the wrapped callback on each call.
     */
    public final class DrmSessionProvider implements DrmSessionManagerProvider {
        public final DrmCallbackWrapper callback;

        public DrmSessionProvider(DrmCallbackWrapper callback) {
            this.callback = callback;
        }

        @Override
        public final DrmSessionManager get(MediaItem mediaItem) {
            return (new DefaultDrmSessionManager.Builder()).build(this.callback);
        }
    }
}
