/*
 * Links each UiGroup to the view that renders it, along with the view-models, image loader and
 * lifecycle owner those views use. createViewMap builds the group-to-view table once from the
 * container view, taking the settings submenus from the menu view and using the container itself
 * for PLAYER_CONTROLS_CONTAINER. UiGroupVisibility reads viewsByGroup and visibleGroups and passes
 * this object to a view's show method.
 */
package com.jwplayer.ui;

import androidx.lifecycle.s_2;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.casting.BaseViewModel;
import com.jwplayer.ui.util.ImageLoader;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UiGroupViewMap {
  /**
   * Filled once by the constructor; a group without a case in createViewMap has no entry.
   */
  final Map<UiGroup, UiGroupView> viewsByGroup;
  /**
   * The constructor stores the map it is given, so this is the same map object the caller holds.
   */
  public final Map<UiGroup, BaseViewModel> controllersByGroup;
  public final s_2 lifecycleOwner;
  public final ImageLoader stateStore;
  /**
   * Not set by the constructor; UiGroupVisibility treats membership here as whether a group should
   * be visible.
   */
  public Set<UiGroup> visibleGroups;

  public UiGroupViewMap(ControlsContainerView controlsContainerView, Map<UiGroup, BaseViewModel> map, ImageLoader imageLoader, s_2 lifecycleOwner) {
    viewsByGroup = createViewMap(controlsContainerView);
    controllersByGroup = map;
    stateStore = imageLoader;
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Each UiGroup is resolved through the switch, so a new group with its own view needs a matching
   * case here.
   */
  private static Map<UiGroup, UiGroupView> createViewMap(ControlsContainerView controlsContainerView) {
    Map<UiGroup, UiGroupView> hashMap = new HashMap<>();
    for (UiGroup uiGroup : UiGroup.values()) {
      UiGroupView videoView;
      switch (uiGroup) {
        case OVERLAY:
          videoView = controlsContainerView.getOverlayView();
          break;
        case CONTROLBAR:
          videoView = controlsContainerView.getControlbarView();
          break;
        case CENTER_CONTROLS:
          videoView = controlsContainerView.getCenterControlsView();
          break;
        case NEXT_UP:
          videoView = controlsContainerView.getNextUpView();
          break;
        case SIDE_SEEK:
          videoView = controlsContainerView.getSideSeekView();
          break;
        case LOGO_VIEW:
          videoView = controlsContainerView.getLogoView();
          break;
        case ERROR:
          videoView = controlsContainerView.getErrorView();
          break;
        case PLAYLIST:
          videoView = controlsContainerView.getPlaylistView();
          break;
        case SETTINGS_MENU:
          videoView = controlsContainerView.getMenuView();
          break;
        case SETTINGS_QUALITY_SUBMENU:
          videoView = controlsContainerView.getMenuView().getQualitySubmenuView();
          break;
        case SETTINGS_CAPTIONS_SUBMENU:
          videoView = controlsContainerView.getMenuView().getCaptionsSubmenuView();
          break;
        case SETTINGS_PLAYBACK_SUBMENU:
          videoView = controlsContainerView.getMenuView().getPlaybackRatesSubmenuView();
          break;
        case SETTINGS_AUDIOTRACKS_SUBMENU:
          videoView = controlsContainerView.getMenuView().getAudiotracksSubmenuView();
          break;
        case PLAYER_CONTROLS_CONTAINER:
          videoView = controlsContainerView;
          break;
        case CASTING_MENU:
          videoView = controlsContainerView.getCastingMenuView();
          break;
        case CHAPTERS:
          videoView = controlsContainerView.getChaptersView();
          break;
        case ADS_CONTROL:
          videoView = controlsContainerView.getVastView();
          break;
        default:
          // groups without a view of their own are left out of the map
          continue;
      }
      hashMap.put(uiGroup, videoView);
    }

    return hashMap;
  }

}
