/*
 * Builds the player's UI view models, keeps them in a map keyed by UiGroup, and drives their
 * visibility and configuration. The constructor stores its collaborators and then builds the
 * components on the main thread, either right away or through a task posted to mainHandler. The
 * casting, settings-menu, chapters and playlist callbacks look up their target in the components
 * map each time they are called. That lets them be handed out before the target is registered, and
 * the casting and chapters getters return a default LiveData when the target is absent.
 * updateLayerVisibility shows layers outside ad breaks, and configure clears the auto-hide flags
 * before enabling every non-excluded group on the main thread.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.bridge.AdBreakModel;
import com.jwplayer.bridge.AdEventsModel;
import com.jwplayer.bridge.AudioTrackModel;
import com.jwplayer.bridge.CaptionsModel;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.bridge.QualityModel;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.session.PlaybackSession;
import com.jwplayer.ui.casting.AdvertisingViewModel;
import com.jwplayer.ui.casting.AudioTracksSubmenuViewModel;
import com.jwplayer.ui.casting.BaseViewModel;
import com.jwplayer.ui.casting.CaptionsSubmenuViewModel;
import com.jwplayer.ui.casting.CastingMenuPresenter;
import com.jwplayer.ui.casting.CenterControlsView2;
import com.jwplayer.ui.casting.ChaptersView2;
import com.jwplayer.ui.casting.ControlBarPresenter;
import com.jwplayer.ui.casting.ControlContainerView;
import com.jwplayer.ui.casting.ErrorViewModelImpl;
import com.jwplayer.ui.casting.LogoViewModelImpl;
import com.jwplayer.ui.casting.NextUpView2;
import com.jwplayer.ui.casting.OverlayView2;
import com.jwplayer.ui.casting.PlaybackSubmenu;
import com.jwplayer.ui.casting.PlaylistView2;
import com.jwplayer.ui.casting.QualitySubmenu;
import com.jwplayer.ui.casting.SettingsMenuViewModelImpl;
import com.jwplayer.ui.casting.SideSeekView2;
import com.jwplayer.ui.casting.UiLayerViewModel;
import com.jwplayer.ui.state.CastingState;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.util.ExcludedGroups;
import com.jwplayer.ui.util.UiGroupHelper;
import com.jwplayer.ui.util.captions.ChapterController;
import com.longtailvideo.jwplayer.core.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adfactory.AdsFactory;
import ads.AdsModel;
import context.AppContext;
import app.player.control.PlayerControls;
import dependencies.UiDependencies;
import app.bridge.MediaHelper;
import model.PlaylistModel;
import app.jwplayer.JwPlayerBridge;

public final class PlayerUiController {
    private final AppContext appContext;

    /**
     * Filled by createComponents with one entry per registered UiGroup. Every lookup in this class
     * reads this map at call time, so the map stays empty until createComponents has run.
     */
    public HashMap<UiGroup, BaseViewModel> components = new HashMap<>();
    private UiStateController playbackState;
    private UiDependencies dependencies;
    private UiDependencies alternateDependencies;
    private JwPlayerBridge playerModel;
    private final EventDispatcher eventDispatcher;
    private MediaHelper mediaHelper;
    /**
     * Used to move work onto the main thread: component creation, configuration, and the menu
     * visibility changes requested through the callbacks.
     */
    Handler mainHandler;
    /**
     * Passed to most components, to some of them twice. This class itself only clears its
     * isPlaying and isImaAd flags in configure and calls hide() after making layers visible during
     * playback.
     */
    private ControlsAutoHideController uiStateController;

    /**
     * Holds the caller's list by reference, so the control bar presenter added in createComponents
     * shows up in that same list.
     */
    private List<JWPlayer.PlayerInitializationListener> initListeners;
    private SessionManager sessionManager;

    private PlaylistModel playlistModel;
    private ChapterController uiModel;
    private final QualityModel qualityModel;
    private final AudioTrackModel audioTrackModel;
    public final PlayerControls uiContainer;
    private final CaptionsModel captionsModel;
    private final AdsModel adsModel;
    private PlaybackSession playbackSession;
    private MediaRouter mediaRouter;
    private AdBreakModel adBreakModel;
    private AdEventsModel adEventsModel;
    private final ErrorModel errorModel;

    public interface ChaptersCallbacks {
        LiveData<String> getChapterTitle();

        LiveData<Boolean> isChapterTitleVisible();

        void showChapterMenu();

        LiveData<List<VttCue>> getChapterList();
    }

    public interface CastingCallbacks {
        void showCastingMenu();

        LiveData<Boolean> isCastIconVisible();

        LiveData<CastingState> getCastingState();

        LiveData<String> getCastingDeviceName();


        void disconnectCasting();
    }

    public interface SettingsMenuCallbacks {

        void showCaptionsSubmenu();

        void setSettingsMenuVisible(boolean visible);

        void showPlaybackSubmenu();

        boolean isSettingsMenuVisible();
    }

    public interface PlaylistToggle {
        boolean togglePlaylistVisibility();
    }

    /**
     * When called off the main thread, createComponents runs later from a posted task, so
     * components stays empty until that task has run. An updateLayerVisibility or configure call
     * made before then finds nothing to update.
     */
    public PlayerUiController(
            AppContext appContext,
            UiStateController state,
            UiDependencies uiDependencies,
            UiDependencies alternateDependencies,
            JwPlayerBridge playerModel,
            EventDispatcher eventDispatcher,
            Handler mainHandler,
            ControlsAutoHideController uiStateController,
            ArrayList<JWPlayer.PlayerInitializationListener> initListeners,
            PlaybackSession playbackSession,
            MediaRouter mediaRouter,
            SessionManager sessionManager,
            PlaylistModel playlistModel,
            ChapterController uiModel,
            MediaHelper mediaHelper,
            QualityModel qualityModel,
            AudioTrackModel audioTrackModel,
            PlayerControls container,
            CaptionsModel captionsModel,
            AdsModel adsModel,
            AdBreakModel adBreakModel,
            AdEventsModel adEventsModel,
            ErrorModel errorModel) {
        this.appContext = appContext;
        this.playbackState = state;
        this.dependencies = uiDependencies;
        this.alternateDependencies = alternateDependencies;
        this.playerModel = playerModel;
        this.eventDispatcher = eventDispatcher;
        this.mediaHelper = mediaHelper;
        this.mainHandler = mainHandler;
        this.uiStateController = uiStateController;
        this.initListeners = initListeners;
        this.sessionManager = sessionManager;
        this.playlistModel = playlistModel;
        this.uiModel = uiModel;
        this.qualityModel = qualityModel;
        this.audioTrackModel = audioTrackModel;
        this.uiContainer = container;
        this.captionsModel = captionsModel;
        this.adsModel = adsModel;
        this.playbackSession = playbackSession;
        this.mediaRouter = mediaRouter;
        this.adBreakModel = adBreakModel;
        this.adEventsModel = adEventsModel;
        this.errorModel = errorModel;
        // Looper.myLooper() returns null on a thread without a looper, so such threads fall
        // through to the posted path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            createComponents();
        } else {
            this.mainHandler.post(() -> createComponents());
        }
    }

    /**
     * Registration order matters because some components take others as constructor arguments.
     * controlsContainer goes to centerControls and controlBarPresenter, and the four submenus go
     * to the settings menu, so those must be built first. The casting and chapters callbacks are
     * created before CASTING_MENU and CHAPTERS are put into the map, which works only because they
     * resolve their targets lazily.
     */
    private void createComponents() {
        // Handed only to controlBarPresenter.
        UiGroupHelper groupHelper = new UiGroupHelper();
        ControlContainerView controlsContainer = new ControlContainerView(dependencies.stateModel, uiContainer, dependencies.playerEvents, dependencies.adEvents, dependencies.playlistItemEvents);
        components.put(UiGroup.PLAYER_CONTROLS_CONTAINER, controlsContainer);

        NextUpView2 nextUpView = new NextUpView2(dependencies.stateModel, dependencies.playerEvents, dependencies.timeEvents, dependencies.playlistEvents, dependencies.adEvents, playerModel, mediaHelper, adsModel, eventDispatcher, dependencies.playlistItemEvents);
        components.put(UiGroup.NEXT_UP, nextUpView);

        SideSeekView2 sideSeekView = new SideSeekView2(eventDispatcher, uiStateController, dependencies.stateModel);
        components.put(UiGroup.SIDE_SEEK, sideSeekView);

        LogoViewModelImpl logoViewModel = new LogoViewModelImpl(playbackState, uiStateController, uiStateController, dependencies.stateModel, dependencies.adEvents, playerModel.sharedState);
        components.put(UiGroup.LOGO_VIEW, logoViewModel);

        ErrorViewModelImpl errorViewModel = new ErrorViewModelImpl(dependencies.errorEvents, dependencies.stateModel, dependencies.playlistItemEvents, dependencies.playerEvents);
        components.put(UiGroup.ERROR, errorViewModel);

        OverlayView2 overlayViewModel = new OverlayView2(playerModel, dependencies.playlistItemEvents, dependencies.playerEvents, dependencies.errorEvents, dependencies.stateModel, dependencies.adEvents, dependencies.fullscreenEvents, dependencies.bufferEvents);
        components.put(UiGroup.OVERLAY, overlayViewModel);

        // Given to centerControls before the casting menu exists. Each method fetches CASTING_MENU
        // from the map when invoked, rather than capturing a reference now.
        CastingCallbacks castingCallbacks = new CastingCallbacks() {
            @Override
            public void showCastingMenu() {
                // The map is read on the calling thread, and only the visibility change is posted
                // to the main thread. If no casting menu is registered, the posted task does
                // nothing.
                final BaseViewModel castingMenu = components.get(UiGroup.CASTING_MENU);
                mainHandler.post(() -> {
                    if (castingMenu != null) {
                        castingMenu.setUiLayerVisibility(true);
                    }
                });
            }

            @Override
            public LiveData<Boolean> isCastIconVisible() {
                CastingMenuPresenter castingMenu = (CastingMenuPresenter) components.get(UiGroup.CASTING_MENU);
                // The fallback is a new, unconnected LiveData on every call. An observer attached
                // to it stays at false even after the casting menu is registered, so callers
                // should ask again once the component is present.
                return castingMenu != null ? castingMenu.isCastIconVisible() : new MutableLiveData<>(false);
            }

            @Override
            public LiveData<CastingState> getCastingState() {
                CastingMenuPresenter castingMenu = (CastingMenuPresenter) components.get(UiGroup.CASTING_MENU);
                // Without a casting menu, the state reported is DISCONNECTED, again as a fresh
                // LiveData that never updates.
                return castingMenu != null ? castingMenu.getCastingState() : new MutableLiveData<>(CastingState.DISCONNECTED);
            }

            @Override
            public LiveData<String> getCastingDeviceName() {
                    CastingMenuPresenter castingMenu = (CastingMenuPresenter) components.get(UiGroup.CASTING_MENU);
                    return castingMenu != null ? castingMenu.getCurrentlyCastingDeviceName() : new MutableLiveData<>("");

            }

            @Override
            public void disconnectCasting() {
                // Unlike showCastingMenu, disconnect runs directly on the calling thread and is
                // not posted.
                CastingMenuPresenter castingMenu = (CastingMenuPresenter) components.get(UiGroup.CASTING_MENU);
                if (castingMenu != null) {
                    castingMenu.disconnect();
                }
            }
        };
        // Receives castingCallbacks rather than the casting menu itself, because CASTING_MENU is
        // only built further down.
        CenterControlsView2 centerControls = new CenterControlsView2(playbackState, playerModel, eventDispatcher, mediaHelper, dependencies.errorEvents, dependencies.stateModel, dependencies.playlistItemEvents, dependencies.playerEvents, dependencies.timeEvents, dependencies.adEvents, dependencies.fullscreenEvents, dependencies.bufferEvents, uiStateController, uiStateController, controlsContainer, playerModel.sharedState, castingCallbacks);
        components.put(UiGroup.CENTER_CONTROLS, centerControls);
        ArrayList<UiComponentListener> controlBarComponents = new ArrayList<>();
        controlBarComponents.add(nextUpView);

        CaptionsSubmenuViewModel captionsSubmenuViewModel = new CaptionsSubmenuViewModel(dependencies.captionsEvents, dependencies.playerEvents, dependencies.stateModel, uiStateController, captionsModel);
        components.put(UiGroup.SETTINGS_CAPTIONS_SUBMENU, captionsSubmenuViewModel);

        QualitySubmenu qualitySubmenu = new QualitySubmenu(appContext, dependencies.qualityEvents, dependencies.playerEvents, dependencies.stateModel, uiStateController, qualityModel);
        components.put(UiGroup.SETTINGS_QUALITY_SUBMENU, qualitySubmenu);

        AudioTracksSubmenuViewModel audioTracksSubmenu = new AudioTracksSubmenuViewModel(dependencies.audioTrackEvents, dependencies.playerEvents, dependencies.stateModel, uiStateController, audioTrackModel);
        components.put(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, audioTracksSubmenu);

        PlaybackSubmenu playbackSubmenu = new PlaybackSubmenu(playerModel, eventDispatcher, dependencies.playlistItemEvents, dependencies.playerEvents, dependencies.timeEvents, dependencies.stateModel, uiStateController);
        components.put(UiGroup.SETTINGS_PLAYBACK_SUBMENU, playbackSubmenu);

        // Listeners given to the settings menu; here that is only the center controls.
        ArrayList<UiComponentListener> listeners = new ArrayList<>();
        listeners.add(centerControls);

        // Takes the four submenu instances directly, so they must already exist and be registered
        // above.
        SettingsMenuViewModelImpl settingsMenuViewModel = new SettingsMenuViewModelImpl(dependencies.stateModel, dependencies.playerEvents, dependencies.fullscreenEvents, qualitySubmenu, captionsSubmenuViewModel, audioTracksSubmenu, playbackSubmenu, mainHandler, eventDispatcher, playerModel.sharedState, listeners, uiStateController);
        components.put(UiGroup.SETTINGS_MENU, settingsMenuViewModel);

        // Handed to controlBarPresenter. Each method reads SETTINGS_MENU when called and posts the
        // visibility work to the main thread.
        SettingsMenuCallbacks settingsMenuCallbacks = new SettingsMenuCallbacks() {
            @Override
            public void showCaptionsSubmenu() {
                BaseViewModel settingsMenu = components.get(UiGroup.SETTINGS_MENU);
                mainHandler.post(() -> {
                    if (settingsMenu != null) {
                        // The menu is made visible before the submenu is selected, and both steps
                        // happen in the same posted task, so they stay in that order on the main
                        // thread.
                        settingsMenu.setUiLayerVisibility(true);
                        ((SettingsMenuViewModelImpl) settingsMenu).setSelectedSubmenu(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
                    }
                });
            }

            @Override
            public void showPlaybackSubmenu() {
                BaseViewModel settingsMenu = components.get(UiGroup.SETTINGS_MENU);
                mainHandler.post(() -> {
                    if (settingsMenu != null) {
                        settingsMenu.setUiLayerVisibility(true);
                        ((SettingsMenuViewModelImpl) settingsMenu).setSelectedSubmenu(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
                    }
                });
            }

            @Override
            public void setSettingsMenuVisible(boolean visible) {
                BaseViewModel settingsMenu = components.get(UiGroup.SETTINGS_MENU);
                mainHandler.post(() -> {
                    if (settingsMenu != null) {
                        settingsMenu.setUiLayerVisibility(visible);
                    }
                });
            }

            @Override
            public boolean isSettingsMenuVisible() {
                BaseViewModel settingsMenu = components.get(UiGroup.SETTINGS_MENU);
                if (settingsMenu != null) {
                    // getValue() is null before any visibility has been set, and that case is
                    // reported as not visible.
                    Boolean visible = settingsMenu.isUiLayerVisible().getValue();
                    return visible != null ? visible : false;
                }
                return false;
            }
        };

        // Delegates to togglePlaylist, which fetches PLAYLIST when called. This matters because
        // the playlist view is registered only after controlBarPresenter receives this toggle.
        PlaylistToggle playlistToggle = () -> togglePlaylist();
        ChaptersView2 chaptersList = new ChaptersView2(dependencies.stateModel, dependencies.fullscreenEvents, uiModel, playbackSession, eventDispatcher);

        ChaptersCallbacks chaptersCallbacks = new ChaptersCallbacks() {
            @Override
            public LiveData<String> getChapterTitle() {
                // Checks containsKey before the cast to ChaptersViewModel. CHAPTERS is put into
                // the map only after this object is built, so a call made before that returns the
                // empty-title default.
                ChaptersViewModel component = components.containsKey(UiGroup.CHAPTERS) ? (ChaptersViewModel) components.get(UiGroup.CHAPTERS) : null;
                return component != null ? component.getCurrentChapterTitle() : new MutableLiveData<>("");
            }

            @Override
            public LiveData<Boolean> isChapterTitleVisible() {
                ChaptersViewModel component = components.containsKey(UiGroup.CHAPTERS) ? (ChaptersViewModel) components.get(UiGroup.CHAPTERS) : null;
                return component != null ? component.isChapterTitleVisible() : new MutableLiveData<>(false);
            }

            @Override
            public void showChapterMenu() {
                ChaptersViewModel component = components.containsKey(UiGroup.CHAPTERS) ? (ChaptersViewModel) components.get(UiGroup.CHAPTERS) : null;
                if (component != null)
                    component.showChapterMenu();
            }

            @Override
            public LiveData<List<VttCue>> getChapterList() {
                ChaptersViewModel component = components.containsKey(UiGroup.CHAPTERS) ? (ChaptersViewModel) components.get(UiGroup.CHAPTERS) : null;
                // Without a chapters component, the result is a LiveData whose value is null, not
                // an empty list.
                return component != null ? component.getChapterList() : new MutableLiveData<>();
            }
        };
        // Registered after chaptersCallbacks is defined; the callbacks find it by lookup at call
        // time.
        components.put(UiGroup.CHAPTERS, chaptersList);

        // Gets the settings menu both as settingsMenuCallbacks and as the settingsMenuViewModel
        // instance, plus the playlist toggle and chapters callbacks that resolve their targets
        // lazily.
        ControlBarPresenter controlBarPresenter = new ControlBarPresenter(mainHandler, playbackState, playerModel, eventDispatcher, mediaHelper, adsModel, dependencies.errorEvents, dependencies.playlistItemEvents, dependencies.playerEvents, dependencies.controlbarEvents, dependencies.fullscreenEvents, dependencies.timeEvents, dependencies.captionsEvents,
                dependencies.captionsListEvents, dependencies.stateModel, uiContainer, dependencies.adEvents, playlistToggle, settingsMenuCallbacks,
                settingsMenuViewModel, uiStateController, uiStateController, playbackSession, controlsContainer, playlistModel, playerModel.sharedState, chaptersCallbacks, captionsModel, groupHelper);

        // Adds to the caller's initialization listener list, so code holding that list will also
        // reach the control bar presenter.
        initListeners.add(controlBarPresenter);
        components.put(UiGroup.CONTROLBAR, controlBarPresenter);

        // Listeners passed to the playlist view: the control bar presenter, the center controls
        // and the next-up view.
        ArrayList<UiComponentListener> recycRelaListeners = new ArrayList<>();
        recycRelaListeners.add(controlBarPresenter);
        recycRelaListeners.add(centerControls);
        recycRelaListeners.add(nextUpView);
        // Playlist
        PlaylistView2 playlistView = new PlaylistView2(appContext, dependencies.stateModel, dependencies.playerEvents, dependencies.playlistEvents, dependencies.playlistItemEvents, dependencies.fullscreenEvents, playerModel, mediaHelper, playerModel.sharedState, recycRelaListeners, adsModel, eventDispatcher);
        components.put(UiGroup.PLAYLIST, playlistView);

        // Listeners passed to the casting menu: the control bar presenter and the center controls.
        ArrayList<UiComponentListener> castingMenuListeners = new ArrayList<>();
        castingMenuListeners.add(controlBarPresenter);
        castingMenuListeners.add(centerControls);
        // Casting Menu
        CastingMenuPresenter castingMenu = new CastingMenuPresenter(dependencies.stateModel, eventDispatcher, playerModel.sharedState, castingMenuListeners, uiStateController, mediaRouter, sessionManager, dependencies.playlistItemEvents, errorModel);
        components.put(UiGroup.CASTING_MENU, castingMenu);

        // dependencies.stateModel is passed twice, in the second and fifth positions, and a new
        // AdsFactory is made for this view model.
        AdvertisingViewModel adsControl = new AdvertisingViewModel(appContext, dependencies.stateModel, dependencies.adEvents, dependencies.fullscreenEvents, dependencies.stateModel, adBreakModel, adEventsModel, playerModel, uiStateController, new AdsFactory());
        components.put(UiGroup.ADS_CONTROL, adsControl);
    }

    /**
     * Flips the playlist layer and reports the new state. For example, with a current value of
     * false the layer is set visible, onPlaylistOpened is called with "interaction" for both
     * arguments, and true is returned. With a current value of true the layer is hidden,
     * onPlaylistClosed is called, and false is returned. If there is no playlist component, or its
     * visibility value is still null, nothing changes and false is returned.
     */
    private boolean togglePlaylist() {
        PlaylistView2 playlistComponent = (PlaylistView2) components.get(UiGroup.PLAYLIST);
        if (playlistComponent != null) {
            Boolean visible = playlistComponent.isUiLayerVisible().getValue();
            if (visible != null) {
                boolean newVisibility = !visible;
                playlistComponent.setUiLayerVisibility(newVisibility);
                if (!visible) {
                    playlistComponent.onPlaylistOpened("interaction", "interaction");
                } else {
                    playlistComponent.onPlaylistClosed("interaction");
                }
                return newVisibility;
            }
        }
        return false;
    }

    /**
     * Does nothing while inAdBreak is set. Otherwise it makes every registered UiLayerViewModel
     * visible. The control bar is the exception: it is left alone unless the UI state is PLAYING,
     * PAUSED or LOADING.
     */
    public final void updateLayerVisibility() {
        UiStateController state = playbackState;
        if(!state.inAdBreak) {
            UiState currentState = state.uiState.getValue();
            // A null UI state counts as inactive. For example, with state PAUSED isMediaActive is
            // true, so the control bar is shown too and no hide follows. With any state other than
            // the three listed, the control bar is skipped.
            boolean isMediaActive = currentState == UiState.PLAYING || currentState == UiState.PAUSED || currentState == UiState.LOADING;

            // Iterates the map's keys, so only components that were actually registered are
            // touched, in HashMap order.
            for (UiGroup id : components.keySet()) {
                BaseViewModel component = components.get(id);

                if (component instanceof ControlBarPresenter && !isMediaActive) {
                    continue;
                }

                if (component instanceof UiLayerViewModel) {
                    ((UiLayerViewModel) component).setUiLayerVisibility(true);
                }
            }
            // During playback the layers are shown first and then handed to the auto-hide
            // controller, which hides them.
            if (currentState == UiState.PLAYING) {
                uiStateController.hide();
            }
        }
    }

    /**
     * Target of the task that configure posts. It only forwards to applyConfigToGroups.
     */
    private void applyConfigNow(PlayerConfig updated) {
        applyConfigToGroups(updated);
    }

    /**
     * The two auto-hide flags are cleared on the calling thread before the config is applied,
     * whether that happens right away or later on the main thread.
     */
    public final void configure(PlayerConfig newConfig) {
        ControlsAutoHideController autoHideController = uiStateController;
        autoHideController.isPlaying = false;
        autoHideController.isImaAd = false;
        // Run immediately if the caller thread is the main thread,
        // otherwise run the task on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyConfigToGroups(newConfig);
        } else {
            mainHandler.post(() -> applyConfigNow(newConfig));
        }
    }

    /**
     * Walks every UiGroup constant, not the map. Groups listed in ExcludedGroups.groups are
     * skipped, and so are groups with no registered component. For example, if a group is
     * excluded, its component never receives enable(config) even when it is present.
     */
    private void applyConfigToGroups(PlayerConfig config) {
        for (UiGroup group : UiGroup.values()) {
            if (!ExcludedGroups.groups.contains(group)) {
                BaseViewModel component = components.get(group);
                if (component != null) {
                    component.enable(config);
                }
            }
        }
    }
}
