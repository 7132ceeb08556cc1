/*
 * Backs the settings menu: it tracks whether the menu layer is open, which submenu tabs are
 * visible, and the chosen quality level and playback rate. enable resets the flags and posts
 * registerObservers to the handler, which attaches forever-observers to the four submenus' icon
 * visibility and selected item. Icon changes rebuild the tab map, and a selection change records
 * the value, raises the reset flag and closes the menu. Every open or close passes through the
 * setUiLayerVisibility override, which notifies menu item listeners, calls screenLock and sets the
 * ads hold. A new playlist item, or leaving fullscreen, also closes the menu.
 */
package com.jwplayer.ui.casting;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel;

import eventtypes.FullscreenEventType;
import eventtypes.PlaylistEventType;
import events.EventBus;
import events.FullscreenEventBus;
import events.PlaylistEventBus;
import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.ui.ControlsAutoHideController;
import com.jwplayer.ui.MenuIconProvider;
import com.jwplayer.ui.UiComponentListener;
import com.jwplayer.ui.UiLayerVisibility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SettingsMenuViewModelImpl extends BaseViewModel implements VideoPlayerEvents.OnFullscreenListener,
                                                                            VideoPlayerEvents.OnPlaylistItemListener,
                                                                            SettingsMenuViewModel {
    /**
     * Last value handed to UiLayerVisibility.notifyListeners: true while the menu is open outside
     * fullscreen. Starting at false means listeners are not told about an initial closed state.
     */
    boolean fullscreenMenuShown = false;
    /**
     * The eight observers are built in registerObservers on the handler's thread and stay null
     * until that posted task runs.
     */
    private Observer qualityMenuIconObserver;
    private Observer audioMenuIconObserver;
    private Observer captionsMenuIconObserver;
    private Observer playbackRateMenuIconObserver;
    private Observer qualitySelectionObserver;
    private Observer audioSelectionObserver;
    private Observer captionsSelectionObserver;
    private Observer playbackRateSelectionObserver;
    private PlaylistEventBus playlistEventBus;
    private FullscreenEventBus playerEventBus;
    private final EventDispatcher screenLock;
    private PlayerModelInterface stateSource;
    private List<UiComponentListener> menuItems;
    private ControlsAutoHideController uiLayerListener;
    private QualitySubmenu qualityMenu;
    private CaptionsSubmenuViewModel audioMenu;
    private Handler handler;
    private AudioTracksSubmenuViewModel captionsMenu;
    private PlaybackSubmenu playbackRateMenu;
    private MutableLiveData<HashMap<UiGroup, Boolean>> visibleTabs;
    private MutableLiveData<Boolean> hasAtLeastOneVisibleTab;
    private MutableLiveData<Boolean> fullscreen;
    private MutableLiveData<Boolean> resetMenuFlag;
    private MutableLiveData<QualityLevel> currentQualityLevel;
    private MutableLiveData<String> currentPlaybackRate;
    private MutableLiveData<UiGroup> selectedSubmenu;
    /**
     * Player state captured in enable and at each opening of the menu, read when the menu closes
     * to decide whether screenLock.a is called.
     */
    private PlayerState playerState;

    public SettingsMenuViewModelImpl(@NonNull EventBus eventBus,
                                     @NonNull PlaylistEventBus playlistEventBus,
                                     @NonNull FullscreenEventBus playerEventBus,
                                     @NonNull QualitySubmenu qualityMenu,
                                     @NonNull CaptionsSubmenuViewModel audioMenu,
                                     @NonNull AudioTracksSubmenuViewModel captionsMenu,
                                     @NonNull PlaybackSubmenu playbackRateMenu,
                                     @NonNull Handler handler,
                                     @NonNull EventDispatcher screenLock,
                                     @NonNull PlayerModelInterface stateSource,
                                     @NonNull List<UiComponentListener> menuItems,
                                     @NonNull ControlsAutoHideController uiLayerListener) {
        super(eventBus);

        this.playlistEventBus = playlistEventBus;
        this.playerEventBus = playerEventBus;
        this.screenLock = screenLock;
        this.stateSource = stateSource;
        this.menuItems = menuItems;
        this.uiLayerListener = uiLayerListener;
        this.handler = handler;

        this.qualityMenu = qualityMenu;
        this.audioMenu = audioMenu;
        this.captionsMenu = captionsMenu;
        this.playbackRateMenu = playbackRateMenu;

        // visibleTabs and selectedSubmenu get no value in enable, so they are null until
        // updateTabs or setSelectedSubmenu runs, and they keep their old values across a
        // re-enable.
        visibleTabs = new MutableLiveData<>();
        hasAtLeastOneVisibleTab = new MutableLiveData<>();
        fullscreen = new MutableLiveData<>();
        resetMenuFlag = new MutableLiveData<>();

        currentQualityLevel = new MutableLiveData<>();
        currentPlaybackRate = new MutableLiveData<>();
        selectedSubmenu = new MutableLiveData<>();
    }

    /**
     * Call to subscribe to player events and track state
     */
    @Override
    public void enable(@NonNull PlayerConfig config) {
        super.enable(config);
        this.playlistEventBus.c(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playerEventBus.c(FullscreenEventType.FULLSCREEN, this);

        this.hasAtLeastOneVisibleTab.setValue(false);
        this.fullscreen.setValue(false);
        this.resetMenuFlag.setValue(false);
        this.currentQualityLevel.setValue(null);
        this.currentPlaybackRate.setValue("");

        // stateSource must actually be a PlayerStateTracker, otherwise this cast throws
        // ClassCastException; the same cast is repeated in setUiLayerVisibility.
        this.playerState = ((PlayerStateTracker) stateSource).state;

        // Register the submenu observers later, on the handler's thread.
        this.handler.post(this::registerObservers);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.playlistEventBus.d(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playerEventBus.d(FullscreenEventType.FULLSCREEN, this);

        // Each removal passes the observer that registerObservers attached to that same LiveData,
        // so these pairs must stay in step with the observeForever calls. Forever-observers are
        // not bound to a lifecycle and stay attached until removed here.
        this.qualityMenu.isMenuIconVisible().removeObserver(this.qualityMenuIconObserver);
        this.captionsMenu.isMenuIconVisible().removeObserver(this.audioMenuIconObserver);
        this.playbackRateMenu.isMenuIconVisible().removeObserver(this.captionsMenuIconObserver);
        this.audioMenu.isMenuIconVisible().removeObserver(this.playbackRateMenuIconObserver);

        this.qualityMenu.getCurrentlySelectedItem().removeObserver(this.qualitySelectionObserver);
        this.captionsMenu.getCurrentlySelectedItem().removeObserver(this.audioSelectionObserver);
        this.playbackRateMenu.getCurrentlySelectedItem().removeObserver(this.captionsSelectionObserver);
        this.audioMenu.getCurrentlySelectedItem().removeObserver(this.playbackRateSelectionObserver);
    }

    @Override
    public void closeMenu() {
        // Hides every submenu first, then the main layer, whichever of them was open.
        this.hideSubmenus();
        this.setUiLayerVisibility(false);
    }

    @Override
    public LiveData<String> getCurrentPlaybackRate() {
        return this.currentPlaybackRate;
    }

    @Override
    public LiveData<QualityLevel> getCurrentQualityLevel() {
        return this.currentQualityLevel;
    }

    @Override
    public LiveData<Boolean> getHasAtLeastOneVisibleTab() {
        return this.hasAtLeastOneVisibleTab;
    }

    @Override
    public LiveData<UiGroup> getSelectedSubmenu() {
        return this.selectedSubmenu;
    }

    @Override
    public LiveData<HashMap<UiGroup, Boolean>> getVisibleTabs() {
        return this.visibleTabs;
    }

    @Override
    public LiveData<Boolean> isFullscreen() {
        return this.fullscreen;
    }

    @Override
    public boolean isMenuOpen() {
        return this.isUiLayerVisible().getValue();
    }

    @Override
    public void menuBack() {
        // A submenu whose visibility has never been set counts as closed.
        boolean audioMenuOpen = audioMenu.isUiLayerVisible().getValue() != null ? audioMenu.isUiLayerVisible().getValue() : false;
        boolean qualityMenuOpen = qualityMenu.isUiLayerVisible().getValue() != null ? qualityMenu.isUiLayerVisible().getValue() : false;
        boolean captionsMenuOpen = captionsMenu.isUiLayerVisible().getValue() != null ? captionsMenu.isUiLayerVisible().getValue() : false;
        boolean playbackRateMenuOpen = playbackRateMenu.isUiLayerVisible().getValue() != null ? playbackRateMenu.isUiLayerVisible().getValue() : false;

        // Back with no submenu open closes the whole menu. Back from an open submenu only hides
        // the submenus and leaves the settings layer open.
        if (!audioMenuOpen && !qualityMenuOpen && !captionsMenuOpen && !playbackRateMenuOpen) {
            hideSubmenus();
            setUiLayerVisibility(false);
        }
        else {
            hideSubmenus();
        }
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        // The layer is closed before fullscreen is updated, so that close still reads fullscreen
        // as true. For example, leaving fullscreen with the menu open gives fullscreenMenu false
        // and skips screenLock.a.
        if (!event.getFullscreen()) {
            this.setUiLayerVisibility(false);
        }
        this.fullscreen.setValue(event.getFullscreen());
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent __) {
        this.setUiLayerVisibility(false);
    }

    @Override
    public void openMenu() {
        this.setUiLayerVisibility(true);
    }

    @Override
    public void setSelectedSubmenu(UiGroup uiGroup) {
        this.selectedSubmenu.setValue(uiGroup);
    }

    @Override
    public void setShouldResetMenu(boolean resetMenuFlag) {
        this.resetMenuFlag.setValue(resetMenuFlag);
    }

    @Override
    public void setUiLayerVisibility(Boolean visible) {
        // A null value on either side counts as false, and nothing happens unless visibility
        // actually changes, so a repeated open or close does nothing.
        boolean currentVisibility = isUiLayerVisible().getValue() != null ? isUiLayerVisible().getValue() : false;
        boolean newVisibility = visible != null ? visible : false;
        if (currentVisibility != newVisibility) {
            super.setUiLayerVisibility(newVisibility);
            boolean isFullscreen = isFullscreen().getValue() != null ? isFullscreen().getValue() : false;
            // For example, opening outside fullscreen gives true and notifies listeners with true,
            // and the following close notifies with false. Opening while fullscreen gives false,
            // which matches the stored false, so no notification is sent.
            boolean fullscreenMenu = newVisibility && !isFullscreen;
            if (fullscreenMenu != fullscreenMenuShown) {
                UiLayerVisibility.notifyListeners(menuItems, fullscreenMenu);
            }
            isFullscreen = isFullscreen().getValue() != null ? isFullscreen().getValue() : false;
            //get state when menu is open - otherwise it may be closing.
            if (newVisibility) {
                // Only an opening refreshes the snapshot, so the close path sees the state from
                // when the menu was opened, not the state at closing.
                playerState = ((PlayerStateTracker) stateSource).state;
            }
            // screenLock.b is called only when the menu opens while the player is PLAYING outside
            // fullscreen. screenLock.a below is called on closing when the snapshot taken at
            // opening was PLAYING outside fullscreen, so the two calls pair up as long as
            // fullscreen does not change in between.
            if (newVisibility && ((PlayerStateTracker) stateSource).state == PlayerState.PLAYING && !isFullscreen) {
                screenLock.b();
            }

            //release only if the player was playing when the menu was opened
            if (!newVisibility && playerState == PlayerState.PLAYING && !isFullscreen) {
                screenLock.a();
            }
            // Passes true when the menu opens and false when it closes.
            this.uiLayerListener.setAdsHold(newVisibility);
            // Stored even when no notification was sent; in that case it already equals
            // fullscreenMenu.
            this.fullscreenMenuShown = fullscreenMenu;
        }
    }

    @Override
    public LiveData<Boolean> shouldResetMenu() {
        return this.resetMenuFlag;
    }

    /**
     * Like setPlaybackRate, setQualityLevel and onMenuTabChanged, this raises the reset flag and
     * closes the menu, so any change in a watched selection shuts the settings menu.
     */
    private void markResetMenu(Object __) {
        this.resetMenuFlag.setValue(true);
        this.setUiLayerVisibility(false);
    }

    private void setPlaybackRate(Object value) {
        // The playbackRateMenu selection must be a String, and the qualityMenu selection a
        // QualityLevel, or these casts throw ClassCastException.
        this.currentPlaybackRate.setValue((String) value);
        this.resetMenuFlag.setValue(true);
        this.setUiLayerVisibility(false);
    }

    private void setQualityLevel(Object value) {
        this.currentQualityLevel.setValue((QualityLevel) value);
        this.resetMenuFlag.setValue(true);
        this.setUiLayerVisibility(false);
    }

    /**
     * Runs from the handler task posted in enable. Every icon-visibility observer ends in
     * updateTabs. The selection observers send qualityMenu to setQualityLevel, captionsMenu to
     * markResetMenu, playbackRateMenu to setPlaybackRate and audioMenu to onMenuTabChanged. Each
     * run creates new observer instances, so unsubscribe must have removed the previous ones
     * before enable runs again.
     */
    private void registerObservers() {
        // Define observers for menu icon visibility and menu item selection
        this.qualityMenuIconObserver = this::onSelectionChanged;
        this.audioMenuIconObserver = this::onSubmenuSelectionChanged;
        this.captionsMenuIconObserver = this::onTabsChanged;
        this.playbackRateMenuIconObserver = this::onMenuIconVisibilityChanged;
        this.qualitySelectionObserver = this::setQualityLevel;
        this.audioSelectionObserver = this::markResetMenu;
        this.captionsSelectionObserver = this::setPlaybackRate;
        this.playbackRateSelectionObserver = this::onMenuTabChanged;

        // Start observing menu icon visibility
        this.qualityMenu.isMenuIconVisible().observeForever(this.qualityMenuIconObserver);
        // observeForever delivers a LiveData's current value at once if it has one, so
        // registration itself may rebuild the tabs.
        this.captionsMenu.isMenuIconVisible().observeForever(this.audioMenuIconObserver);
        this.playbackRateMenu.isMenuIconVisible().observeForever(this.captionsMenuIconObserver);
        this.audioMenu.isMenuIconVisible().observeForever(this.playbackRateMenuIconObserver);

        // Start observing menu item selection
        this.qualityMenu.getCurrentlySelectedItem().observeForever(this.qualitySelectionObserver);
        // Likewise, a submenu that already holds a selected item triggers its handler at once,
        // which raises the reset flag and closes the menu.
        this.captionsMenu.getCurrentlySelectedItem().observeForever(this.audioSelectionObserver);
        this.playbackRateMenu.getCurrentlySelectedItem().observeForever(this.captionsSelectionObserver);
        this.audioMenu.getCurrentlySelectedItem().observeForever(this.playbackRateSelectionObserver);
    }

    private void onSelectionChanged(Object __) {
        this.updateTabs();
    }

    private void onSubmenuSelectionChanged(Object value) {
        this.updateTabs();
    }

    private void onTabsChanged(Object value) {
        this.updateTabs();
    }

    @Override
    public void release() {
        // Nulls the buses and the state source, so unsubscribe must come first. After this, enable
        // would throw NullPointerException, and so would an opening through setUiLayerVisibility.
        super.release();
        this.playerEventBus = null;
        this.playlistEventBus = null;
        this.stateSource = null;
    }

    private void hideSubmenus() {
        audioMenu.setUiLayerVisibility(false);
        qualityMenu.setUiLayerVisibility(false);
        captionsMenu.setUiLayerVisibility(false);
        playbackRateMenu.setUiLayerVisibility(false);
    }

    private void onMenuTabChanged(Object value) {
        this.resetMenuFlag.setValue(true);
        this.setUiLayerVisibility(false);
    }

    private void onMenuIconVisibilityChanged(Object value) {
        this.updateTabs();
    }

    private void updateTabs() {
        // defaultGroup becomes the first visible group in the order quality, captions, audio,
        // playback rate; it only serves to tell whether any tab is visible.
        UiGroup defaultGroup = null;
        HashMap<UiGroup, Boolean> menuIconMap = new HashMap<UiGroup, Boolean>();
        MenuIconProvider[] menuIconVisibilityProviders =
                new MenuIconProvider[]{qualityMenu, captionsMenu, audioMenu, playbackRateMenu};
        // Update each menu icon whose visibility is known
        for (MenuIconProvider menuIconObserver : Arrays.asList(menuIconVisibilityProviders)) {
            Boolean menuIconVisibility = menuIconObserver.isMenuIconVisible().getValue();
            // Submenus whose icon visibility is still unknown are left out of the map. For
            // example, quality unset, captions false, audio true and playback rate unset give a
            // map holding only the captionsMenu and audioMenu groups, with false and true, and
            // hasAtLeastOneVisibleTab true.
            if (menuIconVisibility != null) {
                menuIconMap.put(menuIconObserver.getGroup(), menuIconVisibility);
                if (menuIconVisibility && defaultGroup == null) {
                    defaultGroup = menuIconObserver.getGroup();
                }
            }
        }
        boolean hasAtLeastOneVisibleTab = defaultGroup != null;
        this.hasAtLeastOneVisibleTab.setValue(hasAtLeastOneVisibleTab);
        this.visibleTabs.setValue(menuIconMap);
        // Close the settings menu if all menu icons are hidden
        if (!hasAtLeastOneVisibleTab) {
            // This also closes the menu when no icon visibility is known yet, since defaultGroup
            // then stays null.
            setUiLayerVisibility(false);
        }
    }
}
