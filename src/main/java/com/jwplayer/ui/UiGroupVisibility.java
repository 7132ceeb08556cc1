/*
 * Brings one UI group's view in line with whether the group is in the map's visibleGroups,
 * skipping groups listed in ExcludedGroups.
 */
package com.jwplayer.ui;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.util.ExcludedGroups;

public final class UiGroupVisibility {
  public static void updateGroup(UiGroupViewMap uiGroupViewMap, UiGroup uiGroup) {
    if (!ExcludedGroups.groups.contains(uiGroup)) {
      boolean isGroupVisible = uiGroupViewMap.visibleGroups.contains(uiGroup);
      UiGroupView viewForUiGroup = uiGroupViewMap.viewsByGroup.get(uiGroup);
      // show runs only when the view is not already shown, while hide runs whenever the group is
      // absent.
      if (isGroupVisible && !viewForUiGroup.isShown()) {
        viewForUiGroup.show(uiGroupViewMap);
      } else if (!isGroupVisible) {
        viewForUiGroup.hide();
      }
    }
  }
}
