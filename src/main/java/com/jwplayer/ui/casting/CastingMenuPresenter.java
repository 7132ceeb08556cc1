/*
 * Drives the casting menu by turning Cast session callbacks and media route changes into calls on
 * four x_2 fields (icon visibility, device list, device name, casting state), which the getters
 * return as w_2. Route scanning runs only while the menu is shown: setUiLayerVisibility adds the
 * route callback when showing and removes it when hiding, and each route event rebuilds the list
 * of routes that carry a CastDevice. Showing the menu pauses a playing player unless casting is
 * already connected, and hiding it resumes play if the player was playing. enable and unsubscribe
 * add and remove the IDLE and PLAY listeners, and release detaches the router and session
 * listeners and drops references.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.w_2;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.CastingMenuViewModel;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.UiComponentListener;
import com.jwplayer.ui.UiLayerVisibility;
import com.jwplayer.ui.state.CastingState;
import com.longtailvideo.jwplayer.core.ErrorModel;
import features.CastAvailabilityChecker;
import features.CastFeature;
import eventbus.EventBus;
import eventbus.EventBus2;
import playerevents.PlayerEventType;

import java.util.ArrayList;
import java.util.List;

public final class CastingMenuPresenter extends BaseViewModel implements VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPlayListener, CastingMenuViewModel {
    /**
     * Receives true on each PLAY event when both mediaRouter and sessionManager exist; no shown
     * code passes it false.
     */
    private final androidx.lifecycle.x_2<Boolean> castIconVisible;
    /**
     * Given null at construction, then replaced by a freshly filtered list on every route add,
     * remove or change.
     */
    private final androidx.lifecycle.x_2<List<MediaRouter.RouteInfo>> availableDevices;
    private final androidx.lifecycle.x_2<String> deviceName;
    /**
     * Its d() result is used in setUiLayerVisibility to decide whether showing the menu pauses
     * playback.
     */
    private final androidx.lifecycle.x_2<CastingState> castingState;
    /**
     * mediaRouter and sessionManager are each optional; most methods act only when both are
     * non-null, and release sets both to null.
     */
    @Nullable
    private MediaRouter mediaRouter;
    @Nullable
    private SessionManager sessionManager;
    private EventBus2 eventBus;
    private final EventDispatcher playbackController;
    private ControlsAutoHideController uiVisibilityController;
    private PlayerModelInterface playerStateProvider;
    private List<UiComponentListener> uiLayers;
    /**
     * sessionListener, routeCallback and routeSelector are built only when the Chromecast feature
     * is available; otherwise they stay null.
     */
    private SessionManagerListener<CastSession> sessionListener;
    private MediaRouter.Callback routeCallback;
    private MediaRouteSelector routeSelector;
    /**
     * Player state captured when the menu is shown; hiding resumes play only if it was PLAYING,
     * and it is then cleared so a second hide does not call play again.
     */
    private PlayerState playerState;
    private final ErrorModel playerController;

    public CastingMenuPresenter(@NonNull EventBus baseEventBus,
                                @NonNull EventDispatcher playbackController,
                                @NonNull PlayerModelInterface playerStateProvider,
                                @NonNull List<UiComponentListener> uiLayers,
                                @NonNull ControlsAutoHideController uiVisibilityController,
                                @Nullable MediaRouter mediaRouter,
                                @Nullable SessionManager sessionManager,
                                @NonNull EventBus2 eventBus,
                                ErrorModel playerController
    ) {
        super(baseEventBus);

        this.playbackController = playbackController;
        this.playerStateProvider = playerStateProvider;
        this.uiLayers = uiLayers;
        this.uiVisibilityController = uiVisibilityController;
        this.mediaRouter = mediaRouter;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
        this.playerController = playerController;
        // The feature's available flag acts as a cache: the checker runs only while the flag is
        // false, so a true result sticks and a false one is rechecked on later constructions.
        CastFeature chromecast = CastFeature.CHROMECAST;

        boolean castFeatureAvailable = false;
        if (!chromecast.available) {
            chromecast.available = CastAvailabilityChecker.isAvailable(chromecast.dependency);
        }
        castFeatureAvailable = chromecast.available;

        if (castFeatureAvailable) {
            this.sessionListener = new SessionManagerListener<CastSession>() {
                @Override
                public void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId) {
                    showConnected(session);
                }

                @Override
                public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {
                    showConnected(session);
                }

                @Override
                public void onSessionStarting(@NonNull CastSession session) {
                    showConnecting(session);
                }

                @Override
                public void onSessionEnding(@NonNull CastSession session) {
                    // Ignore
                }

                @Override
                public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
                    showConnecting(session);
                }

                @Override
                public void onSessionStartFailed(@NonNull CastSession session, int error) {
                    // ERROR comes before DISCONNECTED so observers see the failure and then the
                    // reset state, with the device name cleared in between.
                    castingState.k(CastingState.ERROR);
                    deviceName.k(null);
                    castingState.k(CastingState.DISCONNECTED);
                }

                @Override
                public void onSessionResumeFailed(@NonNull CastSession session, int error) {
                    castingState.k(CastingState.ERROR);
                    deviceName.k(null);
                    castingState.k(CastingState.DISCONNECTED);
                }

                @Override
                public void onSessionSuspended(@NonNull CastSession session, int reason) {
                    // Ignore
                }

                @Override
                public void onSessionEnded(@NonNull CastSession session, int error) {
                    castingState.k(CastingState.DISCONNECTED);
                    deviceName.k(null);
                    castingState.k(CastingState.DISCONNECTED);
                }

                // The friendly name is null when the session has no CastDevice, so observers of
                // deviceName must accept null.
                private void showConnecting(@NonNull CastSession session) {
                    CastDevice connectedDevice = session.getCastDevice();
                    String deviceNameString = (connectedDevice != null) ? connectedDevice.getFriendlyName() : null;
                    deviceName.k(deviceNameString);
                    castingState.k(CastingState.CONNECTING);
                }

                private void showConnected(@NonNull CastSession session) {
                    CastDevice connectedDevice = session.getCastDevice();
                    String deviceNameString = (connectedDevice != null) ? connectedDevice.getFriendlyName() : null;
                    deviceName.k(deviceNameString);
                    castingState.k(CastingState.CONNECTED);
                }
            };

            // Every add, remove or change rebuilds the whole device list instead of patching it,
            // so the order of events does not matter.
            this.routeCallback = new MediaRouter.Callback() {
                @Override
                public void onRouteRemoved(@NonNull MediaRouter router, @NonNull MediaRouter.RouteInfo info) {
                    super.onRouteRemoved(router, info);
                    refreshAvailableDevices(CastingMenuPresenter.this);
                }

                @Override
                public void onRouteAdded(@NonNull MediaRouter router, @NonNull MediaRouter.RouteInfo info) {
                    super.onRouteAdded(router, info);
                    refreshAvailableDevices(CastingMenuPresenter.this);
                }

                @Override
                public void onRouteChanged(@NonNull MediaRouter router, @NonNull MediaRouter.RouteInfo info) {
                    super.onRouteChanged(router, info);
                    refreshAvailableDevices(CastingMenuPresenter.this);
                }
            };
            // Limits discovery to routes that support remote playback; it is passed to addCallback
            // when the menu is shown.
            this.routeSelector = new MediaRouteSelector.Builder()
                    .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                    .build();
        }


        // The holders must exist before the session replay below, because onSessionStarted calls
        // deviceName and castingState.
        this.castIconVisible = new androidx.lifecycle.x_2<>();
        this.availableDevices = new androidx.lifecycle.x_2<>();
        this.deviceName = new androidx.lifecycle.x_2<>();
        this.castingState = new androidx.lifecycle.x_2<>();

        // The device list and name start as null rather than empty; castingState and
        // castIconVisible get no initial call.
        this.availableDevices.k(null);
        this.deviceName.k(null);

        // A session that is already connected when the presenter is built is replayed through
        // onSessionStarted, so the menu shows CONNECTED and the device name without waiting for a
        // callback.
        if (mediaRouter != null && sessionManager != null) {
            if (!chromecast.available) {
                chromecast.available = CastAvailabilityChecker.isAvailable(chromecast.dependency);
            }
            castFeatureAvailable = chromecast.available;

            if (castFeatureAvailable) {
                sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
                CastSession session = sessionManager.getCurrentCastSession();
                if (session != null && session.isConnected()) {
                    this.sessionListener.onSessionStarted(session, session.getSessionId());
                }
            }
        }
    }

    /**
     * Unsubscribes from the idle and play player events.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        eventBus.removeListener(PlayerEventType.IDLE, this);
        eventBus.removeListener(PlayerEventType.PLAY, this);
    }

    @Override
    public void beginCasting(MediaRouter.RouteInfo info) {
        if (mediaRouter != null && sessionManager != null) {
            playerController.getClass();
            // After the route is selected the menu is hidden, which removes the route callback and
            // may resume playback that showing the menu paused.
            mediaRouter.selectRoute(info);
            setUiLayerVisibility(false);
        }
    }

    @Override
    public void release() {
        super.release();

        // References are cleared after super.release; uiLayers is emptied before being dropped, so
        // the list passed in by the caller ends up empty.
        playerStateProvider = null;
        eventBus = null;
        uiVisibilityController = null;
        uiLayers.clear();
        uiLayers = null;

        // Listeners are detached while the router and session manager are still held, before those
        // references are nulled below.
        if (mediaRouter != null && sessionManager != null) {
            mediaRouter.removeCallback(routeCallback);
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }

        mediaRouter = null;
        sessionManager = null;

        this.routeSelector = null;
        this.routeCallback = null;
        this.sessionListener = null;
    }

    @Override
    public void disconnect() {
        if (mediaRouter != null && sessionManager != null) {
            // The state becomes DISCONNECTED and the name is cleared right after unselecting,
            // without waiting for onSessionEnded, and then the menu is hidden.
            mediaRouter.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
            castingState.k(CastingState.DISCONNECTED);
            deviceName.k(null);
            setUiLayerVisibility(false);
        }
    }

    /**
     * Gets the list of discovered cast devices
     *
     * @return the {@link MediaRouter.RouteInfo} list.
     */
    @Override
    public w_2<List<MediaRouter.RouteInfo>> getAvailableDevices() {
        return this.availableDevices;
    }

    /**
     * Gets the connection state of the cast menu.
     *
     * @return the casting state {@link com.jwplayer.ui.state.CastingState} object.
     */
    @Override
    public w_2<CastingState> getCastingState() {
        return this.castingState;
    }

    /**
     * Gets the currently casting device  name.
     *
     * @return the device-name. String object.
     */
    @Override
    public w_2<String> getCurrentlyCastingDeviceName() {
        return this.deviceName;
    }

    @Override
    public w_2<Boolean> isCastIconVisible() {
        return this.castIconVisible;
    }

    /**
     * Ignores the idle event.
     *
     * @param event The idle event
     */
    @Override
    public void onIdle(IdleEvent event) {
        // The state is handled by the SessionManager
    }

    /**
     * Shows the cast icon once the player plays.
     *
     * @param event The play event
     */
    @Override
    public void onPlay(PlayEvent event) {
        if (mediaRouter != null && sessionManager != null) {
            castIconVisible.k(true);
        }
    }

    @Override
    public void setUiLayerVisibility(Boolean isVisible) {
        // Without a router or session manager the menu is always forced hidden and the ad hold
        // released, whatever isVisible says.
        if (mediaRouter == null || sessionManager == null) {
            super.setUiLayerVisibility(false);
            UiLayerVisibility.apply(uiLayers, false);
            uiVisibilityController.setAdsHold(false);
            return;
        }

        // A null argument counts as false, so it hides the menu.
        isVisible = (isVisible != null) ? isVisible : false;
        if (isVisible) {
            if (mediaRouter != null && sessionManager != null) {
                // The active scan flag makes the router search for devices for as long as the menu
                // is shown.
                mediaRouter.addCallback(routeSelector, routeCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            }
        } else {
            mediaRouter.removeCallback(routeCallback);
        }

        // Show or hide the casting menu
        super.setUiLayerVisibility(isVisible);
        UiLayerVisibility.apply(uiLayers, isVisible);

        // Pause playback while the menu is shown and resume it once hidden
        CastingState state = castingState.d();
        if (isVisible) {
            // Example: player PLAYING and castingState CONNECTING, so showing pauses and hiding
            // calls play. If castingState is CONNECTED, nothing is paused, but playerState is
            // still PLAYING, so hiding still calls play.
            playerState = ((PlayerStateTracker) playerStateProvider).state;
            if (((PlayerStateTracker) playerStateProvider).state == PlayerState.PLAYING && state != CastingState.CONNECTED) {
                playbackController.pause();
            }
        }
        if (!isVisible && playerState == PlayerState.PLAYING) {
            playerState = null;
            playbackController.play();
        }
        // The ad hold always matches the menu's visibility, for shown, hidden and forced-hidden
        // cases alike.
        uiVisibilityController.setAdsHold(isVisible);
    }

    @Override
    public void enable(PlayerConfig config) {
        // Must run before IDLE or PLAY events are expected; unsubscribe removes the same two
        // listeners.
        super.enable(config);

        // Register for notification of state changes
        eventBus.addListener(PlayerEventType.IDLE, this);
        eventBus.addListener(PlayerEventType.PLAY, this);
    }

    private static void refreshAvailableDevices(CastingMenuPresenter self) {
        if (self.mediaRouter == null || self.sessionManager == null) {
            return;
        }

        // Routes whose extras give no CastDevice are skipped, and so are routes already in the
        // list, so the getRoutes order is kept. With no cast routes an empty list, not null, is
        // passed to k.
        List<MediaRouter.RouteInfo> available = self.mediaRouter.getRoutes();
        List<MediaRouter.RouteInfo> cast = new ArrayList<>();
        for (MediaRouter.RouteInfo info : available) {
            CastDevice device = CastDevice.getFromBundle(info.getExtras());
            if (device == null || cast.contains(info)) {
                continue;
            }

            cast.add(info);
        }
        self.availableDevices.k(cast);
    }
}
